/*
 * Fills in the enable-sound switch row on the sound page. Title and icon come from resources, the
 * initial checked state comes from the profile's sound settings, and $i$a reports toggles to the
 * ViewModel.
 */
package com.mk.awake.bed_time;

import com.mk.awake.R;
import com.mk.awake.data.models.SleepProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.SwitchRowBinding;

import de.ViewBindingsKt;

final class BedTimeFragment$i extends Lambda implements Function1 {
    final SleepProfile $profile;
    final BedTimeFragment this$0;

    BedTimeFragment$i(final SleepProfile sleepProfile, final BedTimeFragment fragment) {
        super(1);
        this.$profile = sleepProfile;
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(final Object o) {
        configureSoundSwitch((SwitchRowBinding) o);
        return Unit.INSTANCE;
    }

    /**
     * Binds switch metadata for the enable sound control and hooks the toggle listener.
     */
    public final void configureSoundSwitch(final SwitchRowBinding switchRowBinding) {
        Intrinsics.checkNotNullParameter(switchRowBinding, "$this$addSwitchView");
        ViewBindingsKt.bindTitle$default(switchRowBinding, R.string.enable_sound, null, 2, null);
        ViewBindingsKt.bindIcon$default(switchRowBinding, R.drawable.ic_sound, null, 2, null);
        // The checked state is read once, from the profile captured when the row was built.
        // bindSoundView never rebinds this switch on later profile emissions, so afterwards it
        // changes only through user taps.
        ViewBindingsKt.bindSwitch$default(switchRowBinding, $profile.getSound().getOn(), null, false, new BedTimeFragment$i$a(this.this$0), 6, null);
    }
}
