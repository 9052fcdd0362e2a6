/*
 * Supplies the hosting fragment's argument bundle when asked, for the fragment's navigation-args
 * lazy, so the arguments are read only on first access.
 */
package com.mk.awake.market_challenges;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsSupplier extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;
    public ArgumentsSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle args = fragment.getArguments();
        if (args != null) {
            return args;
        } else {
            // A missing bundle fails at first access with IllegalStateException rather than
            // returning null.
            throw new IllegalStateException("Fragment " + (Object)fragment + " has null arguments");
        }
    }
}
