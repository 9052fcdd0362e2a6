/*
 * Returns the view model's fully qualified class name, the key string that ViewModelKeyProvider
 * supplies.
 */
package com.mk.awake.package_picker;

public final class ViewModelClassName {
   public static String getViewModelClassName() {
      return "com.mk.awake.package_picker.PackagePickerViewModel";
   }
}
