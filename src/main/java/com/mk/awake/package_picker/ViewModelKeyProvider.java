/*
 * Dagger factory for the view model key string. get delegates to the static getViewModelKey, which
 * throws NullPointerException if the name is null.
 */
package com.mk.awake.package_picker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelKeyProvider implements Factory<String> {
   @Override
   public String get() {
      return getViewModelKey();
   }

   public static String getViewModelKey() {
      return Preconditions.checkNotNullFromProvides(ViewModelClassName.getViewModelClassName());
   }
}
