/*
 * Switch callback that forwards the sound on/off state to the view model's setSoundOn. It looks
 * the view model up through the fragment on each toggle and leaves the Alarm model untouched.
 */
package com.mk.awake.alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SoundToggleListener extends Lambda implements Function1 {
    final AlarmFragment fragment;

    SoundToggleListener(AlarmFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        onToggle(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onToggle(boolean checked) {
        AlarmFragment.accessGetViewModel(fragment).setSoundOn(checked);
    }
}
