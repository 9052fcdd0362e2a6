package app.theme;

import java.util.List;

/**
 * Options are built once from Motivation.values() when the class loads. Entries start from
 * xf.q_2.j() until replaced.
 */
public final class FeatureLists {
   private static List<? extends MotivationItem> options;
   private static List<? extends FeatureEntry> entries;

   static {
      options = xf.i_2.C(Motivation.values());
      entries = xf.q_2.j();
   }

   public static final List<MotivationItem> getOptions() {
      return (List<MotivationItem>) options;
   }

   public static final List<FeatureEntry> getEntries() {
      return (List<FeatureEntry>) entries;
   }

   /**
    * Replaces the shared list for every caller. The reference is stored without copying.
    */
   public static final void setEntries(List<? extends FeatureEntry> entries) {
      FeatureLists.entries = entries;
   }
}
