/*
 * Handles a picked time. It builds today's date at the chosen hour and minute, shows that time in
 * the clock text and AM/PM label, writes it into the Alarm as an ISO string, and asks the view
 * model to save the alarm along with a second ISO string.
 */
package com.mk.awake.alarm;

import app.binding.FragmentAlarmBinding;

import com.mk.awake.data.models.Alarm;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.theme.DateTimeUtils;

final class TimePickedListener extends Lambda implements Function3 {
    final FragmentAlarmBinding binding;
    final boolean use24Hour;
    final Alarm alarm;
    final AlarmFragment fragment;

    TimePickedListener(FragmentAlarmBinding fragmentAlarmBinding, boolean use24Hour, Alarm alarm, AlarmFragment alarmFragment) {
        super(3);
        this.binding = fragmentAlarmBinding;
        this.use24Hour = use24Hour;
        this.alarm = alarm;
        this.fragment = alarmFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        onTimePicked(((Number) obj).longValue(), ((Number) obj2).intValue(), ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void onTimePicked(long millis, int hour, int minute) {
        LocalDateTime now = LocalDate.now().atTime(hour, minute);
        Intrinsics.checkNotNullExpressionValue(now, "dateTime");
        String oldIso = DateTimeUtils.dateTimeToIso(now);
        // HH runs from 00 to 23 and hh from 01 to 12, so 14:05 shows as 14:05 in 24-hour mode and
        // as 02:05 otherwise, with the label below supplying PM.
        binding.clockTime.setText(now.format(DateTimeFormatter.ofPattern(use24Hour ? "HH:mm" : "hh:mm")));
        // The AM/PM label is only shown in 12-hour mode.
        binding.amPmLabel.setVisibility(use24Hour ? 8 : 0);
        // The pattern "a" gives the locale's AM/PM marker, and it is set even while the label is
        // hidden.
        binding.amPmLabel.setText(now.format(DateTimeFormatter.ofPattern("a")));
        LocalDateTime newDateTime = LocalDate.now().atTime(hour, minute);
        Alarm alarm = this.alarm;
        Intrinsics.checkNotNullExpressionValue(newDateTime, "newDateTime");
        // The Alarm is changed in place before the view model call, so setTime receives an object
        // that already carries the new time.
        alarm.setTime(DateTimeUtils.dateTimeToIso(newDateTime));
        AlarmFragment.accessGetViewModel(fragment).setTime(this.alarm, oldIso);
    }
}
