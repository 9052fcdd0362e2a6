/*
 * Opens a DurationSheet on the hosting activity when the duration row's value is tapped. It hands
 * the sheet a configurator ($l$a$a) that carries the fragment, the profile and the row binding
 * forward.
 */
package com.mk.awake.bed_time;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mk.awake.data.models.SleepProfile;

import durationpicker.DurationSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

final class BedTimeFragment$l$a extends Lambda implements Function1 {
    final BedTimeFragment this$0;
    final SleepProfile $profile;
    final ValueRowBinding $row;

    BedTimeFragment$l$a(final BedTimeFragment fragment, final SleepProfile profile, final ValueRowBinding valueRowBinding) {
        super(1);
        this.this$0 = fragment;
        this.$profile = profile;
        this.$row = valueRowBinding;
    }

    @Override
    public Object invoke(final Object o) {
        onDurationClick((TextView) o);
        return Unit.INSTANCE;
    }

    /**
     * Opens the duration picker dialog used to adjust the sound duration value.
     */
    public final void onDurationClick(final TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "it");
        final DurationSheet dialog = new DurationSheet();
        // requireActivity throws IllegalStateException when the fragment is not attached, so a tap
        // after detaching fails here instead of showing a sheet.
        final FragmentActivity requireActivity = this.this$0.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Each tap creates a fresh sheet, and nothing is kept between taps.
        dialog.show(requireActivity, null, new BedTimeFragment$l$a$a(this.$profile, this.this$0, this.$row));
    }
}
