/*
 * Returns the fragment's arguments bundle on invoke. When no arguments were set it fails fast with
 * an IllegalStateException naming the fragment, so callers can read arguments without null checks.
 */
package com.mk.awake.alarm;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArguments extends Lambda<Bundle> implements Function0<Bundle> {
   final Fragment fragment;

   public FragmentArguments(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Bundle invoke() {
      Bundle arguments = this.fragment.getArguments();
      if (arguments == null) {
         throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
      } else {
         return arguments;
      }
   }
}
