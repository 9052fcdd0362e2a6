/*
 * HiltActivityBase casts the generated component to this and injects the activity through it.
 */
package com.mk.awake.package_picker;

public interface PackagePickerActivityInjector {
   void injectActivity(PackagePickerActivity activity);
}
