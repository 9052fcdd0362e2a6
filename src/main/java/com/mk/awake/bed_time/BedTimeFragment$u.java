/*
 * Returns the fragment's arguments Bundle to NavArgsLazy, which builds BedTimeFragmentArgs from
 * it.
 */
package com.mk.awake.bed_time;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BedTimeFragment$u extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment $this_navArgs;

    public BedTimeFragment$u(final Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Bundle invoke() {
        final Bundle arguments = this.$this_navArgs.getArguments();
        // A fragment created without arguments fails here with an IllegalStateException that names
        // the fragment, the first time its args are read.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
        }
        return arguments;
    }
}
