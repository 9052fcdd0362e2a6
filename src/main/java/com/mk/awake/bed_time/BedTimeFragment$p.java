/*
 * Builds the reminder row on the home page. Title and icon come from resources. The value shows
 * the formatted offset inside the reminder text, or the disabled text when no reminder is set, and
 * a tap opens the reminder action sheet through $p$a. The binding is stored on the fragment as
 * reminderValue so that bindHomeView can refresh the text on later profile emissions.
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

final class BedTimeFragment$p extends Lambda implements Function1 {
    final SleepProfile $profile;
    final BedTimeFragment this$0;

    BedTimeFragment$p(final SleepProfile sleepProfile, final BedTimeFragment fragment) {
        super(1);
        this.$profile = sleepProfile;
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(final Object o) {
        configureReminderView((ValueRowBinding) o);
        return Unit.INSTANCE;
    }

    /**
     * Configures the reminder row and delegates taps to [showReminderDialog].
     */
    public final void configureReminderView(final ValueRowBinding valueRowBinding) {
        Intrinsics.checkNotNullParameter(valueRowBinding, "$this$addValueView");
        ViewBindingsKt.bindTitle$default(valueRowBinding, R.string.bed_time_reminder, null, 2, null);
        ViewBindingsKt.bindIcon$default(valueRowBinding, R.drawable.ic_bed_reminder_time, null, 2, null);
        final Number reminderTime = $profile.getReminderTime();
        String string;
        // A null offset skips formatting. Otherwise the formatted duration is trimmed and inserted
        // into the bed_time_reminder_value string.
        if (reminderTime != null) {
            string = this.this$0.getString(R.string.bed_time_reminder_value,
                    kotlin.text.StringsKt.trim(DateTimeUtils.formatDurationSpans(reminderTime.longValue(), false)));
        } else {
            string = null;
        }
        // Fragment.getString returns a non-null string, so this fallback is reached only when the
        // offset is null.
        if (string == null) {
            string = this.this$0.requireContext().getString(R.string.disabled);
        }
        ViewBindingsKt.bindValue$default(valueRowBinding, null, null, string, null, null, 27, null);
        ViewBindingsKt.setOnValueClickListener(valueRowBinding, new BedTimeFragment$p$a(this.this$0, $profile));
        // bindHomeView reads this field once the rows exist, and it throws if the field was never
        // set.
        BedTimeFragment.setReminderValueView(this.this$0, valueRowBinding);
    }
}
