/*
 * Builds the play-sound duration row on the sound page. Title, subtitle and icon come from
 * resources, the current increase-or-decrease time is shown as the value, and a tap opens the
 * duration picker through $l$a. The row binding itself is passed to that handler so the picker's
 * result can rewrite this same row.
 */
package com.mk.awake.bed_time;

import com.mk.awake.R;
import com.mk.awake.data.models.SleepProfile;

import app.theme.DateTimeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

import de.ViewBindingsKt;

final class BedTimeFragment$l extends Lambda implements Function1 {
    final SleepProfile $profile;
    final BedTimeFragment this$0;

    BedTimeFragment$l(final SleepProfile sleepProfile, final BedTimeFragment fragment) {
        super(1);
        this.$profile = sleepProfile;
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(final Object o) {
        configureDurationView((ValueRowBinding) o);
        return Unit.INSTANCE;
    }

    /**
     * Configures the sound duration row and opens the duration picker when tapped.
     */
    public final void configureDurationView(final ValueRowBinding valueRowBinding) {
        Intrinsics.checkNotNullParameter(valueRowBinding, "$this$addValueView");
        ViewBindingsKt.bindTitle$default(valueRowBinding, R.string.play_sound_time_duration, null, 2, null);
        ViewBindingsKt.bindSubtitle$default(valueRowBinding, R.string.play_sound_time_duration_content, null, 2, null);
        // The formatDurationSpans output is trimmed before binding. $l$a$a$a repeats the same
        // formatting, so the value text keeps one style after an edit.
        ViewBindingsKt.bindValue$default(valueRowBinding, null, null, kotlin.text.StringsKt.trim(DateTimeUtils.formatDurationSpans($profile.getSound().getIncrOrDecrTime(), false)).toString(), null, null, 27, null);
        ViewBindingsKt.bindIcon$default(valueRowBinding, R.drawable.ic_duration, null, 2, null);
        ViewBindingsKt.setOnValueClickListener(valueRowBinding, new BedTimeFragment$l$a(this.this$0, this.$profile, valueRowBinding));
    }
}
