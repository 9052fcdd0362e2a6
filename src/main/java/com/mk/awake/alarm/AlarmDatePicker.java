/*
 * Configures the calendar dialog used to pick alarm dates. It sets dialog style, a one-month
 * display, the selection mode chosen by the caller and a past-facing date direction. It preselects
 * the dates the view model already holds. The new choice goes to AlarmDateSelected, which saves it
 * back through the view model.
 */
package com.mk.awake.alarm;

import calendar.CalendarDialog;
import calendar.DateDirection;
import calendar.DisplayRange;
import calendar.SelectionMode;

import com.maxkeppeler.sheets.core.SheetStyle;

import java.time.LocalDate;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AlarmDatePicker extends Lambda implements Function1 {

	final SelectionMode selectionMode;
	final AlarmFragment fragment;

	AlarmDatePicker(SelectionMode selectionMode, AlarmFragment fragment) {
		super(1);
		this.selectionMode = selectionMode;
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object o) {
		configureDatePicker((CalendarDialog) o);
		return Unit.INSTANCE;
	}

	public final void configureDatePicker(CalendarDialog $this$show) {
		Intrinsics.checkNotNullParameter($this$show, "$this$show");
		$this$show.style(SheetStyle.DIALOG);
		$this$show.setDisplayRange(DisplayRange.MONTH);
		$this$show.setSelectionMode(selectionMode);
		$this$show.setDateDirection(DateDirection.PAST);
		LocalDate[] alarmDates = AlarmFragment.accessGetViewModel(fragment).getAlarmDates();
		// The dialog receives a copy, not the view model's own array.
		$this$show.setSelectedDates(Arrays.copyOf(alarmDates, alarmDates.length));
		$this$show.setOnDatesSelected(new AlarmDateSelected(fragment));
	}
}
