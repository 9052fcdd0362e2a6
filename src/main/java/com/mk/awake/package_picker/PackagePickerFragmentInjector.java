/*
 * HiltFragmentBase casts the generated component to this and injects the fragment through it.
 */
package com.mk.awake.package_picker;

public interface PackagePickerFragmentInjector {
   void injectFragment(PackagePickerFragment fragment);
}
