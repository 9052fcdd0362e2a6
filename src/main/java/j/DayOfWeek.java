package j$.time;

import j$.time.format.TextStyle;
import j$.time.format.x_2;
import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalField;
import j$.time.temporal.k_2;
import j$.time.temporal.l_2;
import j$.time.temporal.n_2;
import j$.time.temporal.p_2;
import j$.time.temporal.q_2;

import java.util.Locale;

/**
 * Constant order matters: MONDAY is ordinal 0, so the day number is always the ordinal plus one.
 */
public enum DayOfWeek implements TemporalAccessor, k_2 {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    private static final DayOfWeek[] a = values();

    /**
     * Accepts only 1 to 7, with 1 meaning MONDAY; any other value throws.
     */
    public static DayOfWeek t(int i) {
        if (i < 1 || i > 7) {
            throw new e_2("Invalid value for DayOfWeek: " + i);
        }
        return a[i - 1];
    }

    @Override
    public final boolean b(TemporalField temporalField) {
        // Of the ChronoField values only DAY_OF_WEEK is supported; other field kinds decide for
        // themselves.
        if (temporalField instanceof ChronoField) {
            return temporalField == ChronoField.DAY_OF_WEEK;
        }
        return temporalField != null && temporalField.d(this);
    }

    @Override
    public final q_2 g(TemporalField temporalField) {
        if (temporalField == ChronoField.DAY_OF_WEEK) {
            return temporalField.g();
        }
        return l_2.c(this, temporalField);
    }

    @Override
    public final int get(TemporalField temporalField) {
        if (temporalField == ChronoField.DAY_OF_WEEK) {
            return s();
        }
        return l_2.a(this, temporalField);
    }

    public String getDisplayName(TextStyle style, Locale locale) {
        x_2 builder = new x_2();
        builder.l(ChronoField.DAY_OF_WEEK, style);
        return builder.w(locale).format(this);
    }

    @Override
    public final Temporal j(Temporal temporal) {
        // Moves the target temporal to this day by setting its DAY_OF_WEEK.
        return temporal.d(s(), ChronoField.DAY_OF_WEEK);
    }

    @Override
    public final long n(TemporalField temporalField) {
        if (temporalField == ChronoField.DAY_OF_WEEK) {
            return s();
        }
        if (!(temporalField instanceof ChronoField)) {
            return temporalField.j(this);
        }
        // Every ChronoField other than DAY_OF_WEEK throws here.
        throw new p_2("Unsupported field: " + temporalField);
    }

    @Override
    public final Object p(n_2 query) {
        if (query == l_2.i()) {
            return ChronoUnit.DAYS;
        }
        return l_2.b(this, query);
    }

    // 1 = Monday ... 7 = Sunday
    public final int s() {
        return ordinal() + 1;
    }

    // adds days, wrapping around the week
    public final DayOfWeek u(long days) {
        // The remainder can be negative, so 7 is added first; SUNDAY.u(-8) gives (-1 + 7 + 6) % 7
        // = 5, SATURDAY.
        return a[(((int) (days % 7)) + 7 + ordinal()) % 7];
    }

}
