/*
 * Reacts to a volume slider change. It writes the value into the captured profile's sound
 * settings, passes it to the ViewModel, and then asks the ViewModel to play a sound at that
 * volume.
 */
package com.mk.awake.bed_time;

import com.mk.awake.data.models.SleepProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BedTimeFragment$k$a extends Lambda implements Function1 {
    final SleepProfile $profile;
    final BedTimeFragment this$0;

    BedTimeFragment$k$a(final SleepProfile sleepProfile, final BedTimeFragment fragment) {
        super(1);
        this.$profile = sleepProfile;
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(final Object o) {
        setVolume(((Number) o).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Stores the slider value in the profile and passes it on to the ViewModel.
     */
    public final void setVolume(final int value) {
        // The captured profile is mutated directly, so later reads of its volume see the new value
        // even before another profile is emitted.
        $profile.getSound().setVolume(value);
        BedTimeFragment.getViewModelOf(this.this$0).setVolume(value);
        BedTimeFragment.getViewModelOf(this.this$0).playSound(value);
    }
}
