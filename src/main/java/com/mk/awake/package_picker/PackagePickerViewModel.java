/*
 * Holds the list the picker shows and the user's choice. loadPackages takes the full list from
 * ChallengeConfig.getKeywords. filterPackages narrows a copy of that list to entries whose name or
 * app label contains the query, ignoring case, and publishes the result sorted by label.
 * packageSelected carries the chosen name to the activity. Empty queries and closing search both
 * republish the full list.
 */
package com.mk.awake.package_picker;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.theme.AndroidUtilsKt;
import app.theme.LiveDataHolder;

import com.mk.awake.util.ChallengeConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

public final class PackagePickerViewModel extends ViewModel {
   private final Context appContext;
   private MutableLiveData<List<String>> packagesLiveData;
   /**
    * The source for filtering; reload replaces it, and filterPackages never changes it.
    */
   private List<String> allPackages;
   private final LiveDataHolder<String> packageSelected;

   public PackagePickerViewModel(Context ctx) {
      super();
      this.appContext = ctx;
      this.packagesLiveData = new MutableLiveData<>();
      this.allPackages = new ArrayList<>();
      this.packageSelected = new LiveDataHolder<>();
   }

   // Keeps packages whose app label or package name contains the query, sorted by app label.
   private final void filterPackages(String query) {
      // Filters over a copy, so the loop does not run on the stored list itself.
      Iterable<String> packages = CollectionsKt.toList(this.allPackages);
      Collection<String> matching = new ArrayList<>();
      for (String packageName : packages) {
         String label = AndroidUtilsKt.getAppLabel(this.appContext, packageName);
         // Example: the query "cam" keeps a package labelled "Camera" through its label, or one
         // named "com.x.camera" through its name; case is ignored, and a null label still allows
         // the name check.
         if ((label != null && StringsKt.contains(label, query, true)) || StringsKt.contains(packageName, query, true)) {
            matching.add(packageName);
         }
      }

      // Labels are looked up again for each comparison, and under compareValues null labels sort
      // before any non-null label.
      List<String> sorted = CollectionsKt.toList(CollectionsKt.sortedWith(matching, new Comparator<String>() {
         @Override
         public final int compare(String first, String second) {
            String firstLabel = AndroidUtilsKt.getAppLabel(appContext, first);
            return ComparisonsKt.compareValues(firstLabel, AndroidUtilsKt.getAppLabel(appContext, second));
         }
      }));
      this.packagesLiveData.setValue(sorted);
   }

   private final void loadPackages() {
      this.allPackages = ChallengeConfig.getKeywords();
      // The full list is published in source order, unlike filtered results, which are sorted by
      // label.
      this.packagesLiveData.setValue(ChallengeConfig.getKeywords());
   }

   public final MutableLiveData<List<String>> getPackages() {
      return this.packagesLiveData;
   }

   public final LiveDataHolder<String> getPackageSelected() {
      return this.packageSelected;
   }

   public final void reload() {
      this.loadPackages();
   }

   public final void onQueryChanged(String query) {
      // Any non-empty query filters; an empty one restores the whole list.
      if (query.length() > 0) {
         this.filterPackages(query);
      } else {
         this.reload();
      }
   }

   public final void onQuerySubmitted(String query) {
      if (query.length() > 0) {
         this.filterPackages(query);
      } else {
         this.reload();
      }
   }

   public final void onSearchClosed() {
      this.reload();
   }
}
