package app.theme;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Options are built once from Motivation.values() when the class loads. Entries start from
 * CollectionsKt.emptyList() until replaced.
 */
public final class FeatureLists {
   private static List<? extends MotivationItem> options;
   private static List<? extends ThemeInfo> entries;

   static {
      options = ArraysKt.toList(Motivation.values());
      entries = CollectionsKt.emptyList();
   }

   public static final List<MotivationItem> getOptions() {
      return (List<MotivationItem>) options;
   }

   public static final List<ThemeInfo> getEntries() {
      return (List<ThemeInfo>) entries;
   }

   /**
    * Replaces the shared list for every caller. The reference is stored without copying.
    */
   public static final void setEntries(List<? extends ThemeInfo> entries) {
      FeatureLists.entries = entries;
   }
}
