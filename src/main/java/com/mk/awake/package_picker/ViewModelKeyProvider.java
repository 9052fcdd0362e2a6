package com.mk.awake.package_picker;

import com.mk.awake.package_picker.Factory;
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
