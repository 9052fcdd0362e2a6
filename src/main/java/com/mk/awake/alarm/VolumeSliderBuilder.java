/*
 * Fills the volume slider row with a title and the sound icon, starts the slider from the alarm's
 * stored volume, and wires changes to a VolumeChangeListener holding the same alarm and fragment.
 */
package com.mk.awake.alarm;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.SliderRowBinding;

import de.ViewBindingsKt;

final class VolumeSliderBuilder extends Lambda implements Function1 {
    final Alarm alarm;
    final AlarmFragment fragment;

    VolumeSliderBuilder(Alarm alarm, AlarmFragment alarmFragment) {
        super(1);
        this.alarm = alarm;
        this.fragment = alarmFragment;
    }

    @Override
    public Object invoke(Object obj) {
        populate((SliderRowBinding) obj);
        return Unit.INSTANCE;
    }

    public final void populate(SliderRowBinding sliderRowBinding) {
        Intrinsics.checkNotNullParameter(sliderRowBinding, "$this$addSlideriew");
        ViewBindingsKt.bindTitle$default(sliderRowBinding, R.string.volume, null, 2, null);
        ViewBindingsKt.bindIcon$default(sliderRowBinding, R.drawable.ic_sound, null, 2, null);
        // Every value the slider reports is stored and previewed by the listener immediately, with
        // no separate confirm step.
        ViewBindingsKt.bindSlider(sliderRowBinding, alarm.getSound().getVolume(), 100, new VolumeChangeListener(alarm, fragment));
    }
}
