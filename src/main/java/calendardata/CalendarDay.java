package calendardata;

import java.time.LocalDate;

/** One cell of the calendar's month grid: a date, and whether it belongs to the month shown. */
public final class CalendarDay {
    private final LocalDate date;
    private final boolean inMonth;

    public CalendarDay(LocalDate date, boolean inMonth) {
        this.date = date;
        this.inMonth = inMonth;
    }

    public final LocalDate getDate() {
        return date;
    }

    public final boolean isInMonth() {
        return inMonth;
    }
}
