/*
 * Sets up the volume slider row on the sound page. Title and icon come from resources, the slider
 * starts at the profile's current volume with a maximum of 100, and $k$a handles changes.
 */
package com.mk.awake.bed_time;

import com.mk.awake.R;
import com.mk.awake.data.models.SleepProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.SliderRowBinding;

import de.ViewBindingsKt;

final class BedTimeFragment$k extends Lambda implements Function1 {
    final SleepProfile $profile;
    final BedTimeFragment this$0;

    BedTimeFragment$k(final SleepProfile sleepProfile, final BedTimeFragment fragment) {
        super(1);
        this.$profile = sleepProfile;
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(final Object o) {
        configureVolumeSlider((SliderRowBinding) o);
        return Unit.INSTANCE;
    }

    /**
     * Builds the volume slider and hooks it up to the ViewModel playback controls.
     */
    public final void configureVolumeSlider(final SliderRowBinding sliderRowBinding) {
        Intrinsics.checkNotNullParameter(sliderRowBinding, "$this$addSlideriew");
        ViewBindingsKt.bindTitle$default(sliderRowBinding, R.string.volume, null, 2, null);
        ViewBindingsKt.bindIcon$default(sliderRowBinding, R.drawable.ic_sound, null, 2, null);
        // The same profile object is handed to the change handler, which writes each new volume
        // back into it. The value passed as the maximum here is 100.
        ViewBindingsKt.bindSlider(sliderRowBinding, $profile.getSound().getVolume(), 100, new BedTimeFragment$k$a(this.$profile, this.this$0));
    }
}
