/*
 * Fills in the dod switch row on the home page. Title, subtitle and icon come from resources, the
 * checked state comes from the profile, and $q$a forwards toggles to the ViewModel.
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

final class BedTimeFragment$q extends Lambda implements Function1 {
    final SleepProfile $profile;
    final BedTimeFragment this$0;

    BedTimeFragment$q(final SleepProfile sleepProfile, final BedTimeFragment fragment) {
        super(1);
        this.$profile = sleepProfile;
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(final Object o) {
        configureDodSwitch((SwitchRowBinding) o);
        return Unit.INSTANCE;
    }

    /**
     * Presents the dod toggle for the current profile.
     */
    public final void configureDodSwitch(final SwitchRowBinding switchRowBinding) {
        Intrinsics.checkNotNullParameter(switchRowBinding, "$this$addSwitchView");
        ViewBindingsKt.bindTitle$default(switchRowBinding, R.string.enable_dod, null, 2, null);
        ViewBindingsKt.bindSubtitle$default(switchRowBinding, R.string.enable_dod_content, null, 2, null);
        ViewBindingsKt.bindIcon$default(switchRowBinding, R.drawable.ic_auto_dod, null, 2, null);
        // The checked state is read from the profile captured when the row was built. bindHomeView
        // does not rebind this switch on later emissions, so afterwards it changes only through
        // user taps.
        ViewBindingsKt.bindSwitch$default(switchRowBinding, $profile.getDod(), null, false, new BedTimeFragment$q$a(this.this$0), 6, null);
    }
}
