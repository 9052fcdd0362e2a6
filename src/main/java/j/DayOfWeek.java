/*
 * The seven weekdays as a java.time TemporalAccessor and TemporalAdjuster, numbered by s() from 1
 * for Monday to 7 for Sunday. t() turns such a number back into a constant through the cached
 * array a, and u() steps forward or back around the week. Of the chrono fields only DAY_OF_WEEK is
 * supported and the others are rejected, while a field of another kind is asked to read itself.
 */
package j$.time;

import java.time.DateTimeException;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalAdjuster;
import java.time.temporal.TemporalField;
import java.time.temporal.TemporalQueries;
import java.time.temporal.TemporalQuery;
import java.time.temporal.UnsupportedTemporalTypeException;
import java.time.temporal.ValueRange;

import java.util.Locale;

public enum DayOfWeek implements TemporalAccessor, TemporalAdjuster {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    /**
     * Filled once from values(), so index i-1 holds day number i.
     */
    private static final DayOfWeek[] a = values();

    /**
     * t(3) gives WEDNESDAY, while 0 or 8 throw DateTimeException.
     */
    public static DayOfWeek t(int i) {
        if (i < 1 || i > 7) {
            throw new DateTimeException("Invalid value for DayOfWeek: " + i);
        }
        return a[i - 1];
    }

    @Override
    public final boolean isSupported(TemporalField temporalField) {
        if (temporalField instanceof ChronoField) {
            return temporalField == ChronoField.DAY_OF_WEEK;
        }
        // A null field gives false, and a field of another kind decides for itself.
        return temporalField != null && temporalField.isSupportedBy(this);
    }

    @Override
    public final ValueRange range(TemporalField temporalField) {
        if (temporalField == ChronoField.DAY_OF_WEEK) {
            return temporalField.range();
        }
        return TemporalAccessor.super.range(temporalField);
    }

    @Override
    public final int get(TemporalField temporalField) {
        if (temporalField == ChronoField.DAY_OF_WEEK) {
            return s();
        }
        return TemporalAccessor.super.get(temporalField);
    }

    public String getDisplayName(TextStyle style, Locale locale) {
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        builder.appendText(ChronoField.DAY_OF_WEEK, style);
        return builder.toFormatter(locale).format(this);
    }

    @Override
    public final Temporal adjustInto(Temporal temporal) {
        // Sets the temporal's day-of-week to this day and leaves the rest to the temporal's own
        // with.
        return temporal.with(ChronoField.DAY_OF_WEEK, s());
    }

    @Override
    public final long getLong(TemporalField temporalField) {
        if (temporalField == ChronoField.DAY_OF_WEEK) {
            return s();
        }
        if (!(temporalField instanceof ChronoField)) {
            return temporalField.getFrom(this);
        }
        throw new UnsupportedTemporalTypeException("Unsupported field: " + temporalField);
    }

    @Override
    public final <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.precision()) {
            // A weekday is precise to the day.
            return (R) ChronoUnit.DAYS;
        }
        return TemporalAccessor.super.query(query);
    }

    // 1 = Monday ... 7 = Sunday
    public final int s() {
        return ordinal() + 1;
    }

    // adds days, wrapping around the week
    public final DayOfWeek u(long days) {
        // SUNDAY.u(1) computes (1+7+6)%7 = 0, which is MONDAY; MONDAY.u(-1) computes (-1+7+0)%7 =
        // 6, which is SUNDAY. The +7 keeps the sum from going negative, and days%7 is taken on the
        // long before the cast.
        return a[(((int) (days % 7)) + 7 + ordinal()) % 7];
    }

}
