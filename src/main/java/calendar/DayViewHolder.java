/*
 * Holds one calendar day cell, binding its layout once and passing clicks on the cell to a
 * listener. The day is a mutable field set through setDay, and a click reports whatever value it
 * holds at that moment.
 */
package calendar;

import android.view.View;

import calendarbinding.CalendarDayBinding;

import calendardata.CalendarDay;

import calendarui.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DayViewHolder extends BaseViewHolder {
    private final CalendarDayBinding binding;
    public CalendarDay day;

    public DayViewHolder(View itemView, Function1<? super CalendarDay, Unit> listener) {
        super(itemView);
        CalendarDayBinding binding = CalendarDayBinding.bind(itemView);
        this.binding = binding;

        final DayViewHolder dayViewHolder = this;
        // The lambda reads the day at click time, so after the holder is reused for another day
        // the new day is reported.
        itemView.setOnClickListener((v) -> {
            dispatchClick(listener, dayViewHolder, v);
        });
    }

    private static final void dispatchClick(Function1 listener, DayViewHolder holder, View v) {
        listener.invoke(holder.getDay());
    }

    public final CalendarDayBinding getBinding() {
        return this.binding;
    }

    public final CalendarDay getDay() {
        return this.day;
    }

    public final void setDay(CalendarDay day) {
        this.day = day;
    }
}
