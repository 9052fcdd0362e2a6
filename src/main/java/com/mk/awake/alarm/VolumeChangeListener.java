/*
 * Slider callback for volume. It writes the new level into the alarm's sound, saves it through the
 * view model, then plays a preview at that level.
 */
package com.mk.awake.alarm;

import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VolumeChangeListener extends Lambda implements Function1 {
    final Alarm alarm;
    final AlarmFragment fragment;

    VolumeChangeListener(Alarm alarm, AlarmFragment alarmFragment) {
        super(1);
        this.alarm = alarm;
        this.fragment = alarmFragment;
    }

    @Override
    public Object invoke(Object obj) {
        onVolumeChanged(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public final void onVolumeChanged(int i) {
        // Keeping the shared Alarm up to date means that builders reading getVolume from it, such
        // as VolumeSliderBuilder, pick up the new level.
        alarm.getSound().setVolume(i);
        AlarmFragment.accessGetViewModel(fragment).setVolume(i);
        AlarmFragment.accessGetViewModel(fragment).previewSound(i);
    }
}
