/*
 * Switch callback that passes the checked state straight to the view model's setIncrOrDecrVolume.
 * It keeps only the fragment, so the view model is looked up on each toggle rather than captured.
 */
package com.mk.awake.alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FlagToggleListener extends Lambda implements Function1 {
    final AlarmFragment fragment;

    FlagToggleListener(AlarmFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        onToggle(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onToggle(boolean checked) {
        AlarmFragment.accessGetViewModel(fragment).setIncrOrDecrVolume(checked);
    }
}
