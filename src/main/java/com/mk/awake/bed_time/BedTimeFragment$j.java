/*
 * Builds the sound source row on the sound page and records it on the fragment. Title and icon
 * come from the source type's resources, the value shows the source name, and a tap goes to $j$a.
 * The fragment keeps the binding as soundNameValue so that bindSoundView can refresh it on later
 * profile emissions.
 */
package com.mk.awake.bed_time;

import com.mk.awake.data.models.SleepProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ActionRowBinding;

import de.ViewBindingsKt;

final class BedTimeFragment$j extends Lambda implements Function1 {
    final SleepProfile $profile;
    final BedTimeFragment this$0;

    BedTimeFragment$j(final SleepProfile profile, final BedTimeFragment fragment) {
        super(1);
        this.$profile = profile;
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(final Object o) {
        configureSoundNameView((ActionRowBinding) o);
        return Unit.INSTANCE;
    }

    /**
     * Wires the sound-selection action row and keeps a reference for later updates.
     */
    public final void configureSoundNameView(final ActionRowBinding actionRowBinding) {
        Intrinsics.checkNotNullParameter(actionRowBinding, "$this$addValueLargeView");
        ViewBindingsKt.bindTitle$default(actionRowBinding, $profile.getSound().getSource().getType().getTextRes(), null, 2, null);
        ViewBindingsKt.bindIcon$default(actionRowBinding, $profile.getSound().getSource().getType().getDrawableRes(), null, 2, null);
        // This first binding uses the source's getName, while later refreshes in bindSoundView use
        // getSoundName with a context instead.
        ViewBindingsKt.bindValue$default(actionRowBinding, null, null, $profile.getSound().getSource().getName(), null, null, 27, null);
        ViewBindingsKt.setOnValueClickListener(actionRowBinding, new BedTimeFragment$j$a(this.this$0));
        // Without this assignment, bindSoundView throws an uninitialized-property exception when
        // it refreshes the row.
        BedTimeFragment.setSoundNameValueView(this.this$0, actionRowBinding);
    }
}
