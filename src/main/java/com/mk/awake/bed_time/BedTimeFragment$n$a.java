package com.mk.awake.bed_time;

import android.view.View;

import com.mk.awake.data.models.BedTime;

import app.binding.BedTimeBinding;

import app.theme.DateTimeUtils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class BedTimeFragment$n$a extends Lambda implements Function3 {
    final BedTimeBinding $this_with;
    final boolean $is24Hour;
    final BedTime $bedTime;
    final BedTimeFragment this$0;

    BedTimeFragment$n$a(final BedTimeBinding bedTimeBinding, final boolean b, final BedTime bedTime, final BedTimeFragment fragment) {
        super(3);
        this.$this_with = bedTimeBinding;
        this.$is24Hour = b;
        this.$bedTime = bedTime;
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(final Object o, final Object o2, final Object o3) {
        onTimeChanged(((Number) o).longValue(), ((Number) o2).intValue(), ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Updates the UI text label in the view and the fields in [BedTime] when changes occur in the dialog.
     *
     * @param time Current set time in milliseconds.
     * @param hour Current hour.
     * @param minute Current minute.
     */
    public final void onTimeChanged(final long time, final int hour, final int minute) {
        // The label shows the picked hour and minute as they are, whatever the device time
        // zone.
        final LocalTime atOffset = LocalTime.of(hour, minute);
        this.$this_with.clockTime.setText(atOffset.format(DateTimeFormatter.ofPattern(this.$is24Hour ? "HH:mm" : "hh:mm")));
        // Update AM or PM text
        this.$this_with.amPmLabel.setVisibility(this.$is24Hour ? View.GONE : View.VISIBLE);
        this.$this_with.amPmLabel.setText(atOffset.format(DateTimeFormatter.ofPattern("a")));

        // The stored bed time is rebuilt from hour and minute on today's date, with seconds always
        // zero. An hour outside 0–23 or a minute outside 0–59 throws.
        final LocalDateTime atTime = LocalDate.now().atTime(hour, minute);
        this.$bedTime.setTime(DateTimeUtils.dateTimeToIso(atTime));
        // The ViewModel receives the raw millisecond value, while the bed time object holds the
        // ISO string.
        BedTimeFragment.getViewModelOf(this.this$0).setTime(time);
    }
}
