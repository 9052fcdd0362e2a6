/*
 * Runs when a duration is picked for the sound's increase-or-decrease time. It stores the value on
 * the ViewModel in milliseconds and then rewrites the row's value text from the captured profile.
 */
package com.mk.awake.bed_time;

import com.mk.awake.data.models.SleepProfile;

import app.theme.DateTimeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

import de.ViewBindingsKt;

final class BedTimeFragment$l$a$a$a extends Lambda implements Function1 {
    final BedTimeFragment this$0;
    final ValueRowBinding $row;
    final SleepProfile $profile;

    BedTimeFragment$l$a$a$a(final BedTimeFragment fragment, final ValueRowBinding valueRowBinding, final SleepProfile sleepProfile) {
        super(1);
        this.this$0 = fragment;
        this.$row = valueRowBinding;
        this.$profile = sleepProfile;
    }

    @Override
    public Object invoke(final Object o) {
        setIncrOrDecrTime(((Number) o).longValue());
        return Unit.INSTANCE;
    }

    /**
     * Stores the picked increase/decrease duration and refreshes the displayed summary string.
     */
    public final void setIncrOrDecrTime(final long seconds) {
        // Seconds become milliseconds, so 45 min arrives as 2700 and is stored as 2,700,000.
        BedTimeFragment.getViewModelOf(this.this$0).updateIncrOrDecrTime(seconds * 1000);
        // The text is formatted from the profile's stored time, not from the picked seconds, and
        // is trimmed of surrounding whitespace before it is bound to the row.
        ViewBindingsKt.bindValue$default(this.$row, null, null, kotlin.text.StringsKt.trim(DateTimeUtils.formatDurationSpans(this.$profile.getSound().getIncrOrDecrTime(), false)).toString(), null, null, 27, null);
    }
}
