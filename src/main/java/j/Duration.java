/*
 * An immutable time span stored as whole seconds a plus a nanosecond part b in 0..999,999,999, so
 * a negative span has a negative a and a positive b. The factories g (from nanoseconds), i (from
 * seconds) and j (from seconds plus a nanosecond adjustment) all end in d, which returns the
 * shared zero c for an empty span. between measures the span between two temporals, and toString
 * prints it as ISO-8601 text. Ordering, equality and hashing all use both parts.
 */
package j$.time;

import java.time.DateTimeException;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.regex.Pattern;

public final class Duration implements Comparable, Serializable {
    /**
     * The shared zero. d returns it for every request of 0 seconds and 0 nanos, which lets
     * toString test identity.
     */
    public static final Duration c = new Duration(0, 0);
    private final long a;
    private final int b;

    static {
        BigInteger.valueOf(1000000000L);
        Pattern.compile("([-+]?)P(?:([-+]?[0-9]+)D)?(T(?:([-+]?[0-9]+)H)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)(?:[.,]([0-9]{0,9}))?S)?)?", 2);
    }

    private Duration(long seconds, int nanos) {
        this.a = seconds;
        this.b = nanos;
    }

    /**
     * Measures in nanoseconds first. If the temporals lack that unit or the count overflows, it
     * falls back to whole seconds plus the nano-of-second difference. For example, with start 0.8s
     * and end 6.6s, until gives 5 seconds and the nanos are -200,000,000. The seconds then become
     * 6, and j(6, -200,000,000) yields 5.8s.
     */
    public static Duration between(Temporal start, Temporal end) {
        try {
            return g(start.until(end, ChronoUnit.NANOS));
        } catch (DateTimeException | ArithmeticException e) {
            long seconds = start.until(end, ChronoUnit.SECONDS);
            long nanos = 0;
            try {
                nanos = end.getLong(ChronoField.NANO_OF_SECOND) - start.getLong(ChronoField.NANO_OF_SECOND);
                if (seconds > 0 && nanos < 0) {
                    seconds++;
                } else if (seconds < 0 && nanos > 0) {
                    seconds--;
                }
            } catch (DateTimeException ignored) {
            }
            return j(seconds, nanos);
        }
    }

    private static Duration d(long seconds, int nanos) {
        // The two values are both zero only when their bitwise OR is zero.
        if ((seconds | nanos) == 0) {
            return c;
        }
        return new Duration(seconds, nanos);
    }

    /**
     * For g(-1), the division first gives 0 seconds and i = -1. The borrow then turns this into -1
     * second and 999,999,999 nanos.
     */
    public static Duration g(long nanos) {
        long nanosPerSecond = 1000000000;
        int i = (int) (nanos % 1000000000);
        long seconds = nanos / 1000000000;
        if (i < 0) {
            i += nanosPerSecond;
            seconds--;
        }
        return d(seconds, i);
    }

    public static Duration i(long seconds) {
        return d(seconds, 0);
    }

    /**
     * j(3, -1) gives 2 seconds and 999,999,999 nanos. addExact throws ArithmeticException if the
     * seconds overflow.
     */
    public static Duration j(long seconds, long nanoAdjustment) {
        return d(Math.addExact(seconds, Math.floorDiv(nanoAdjustment, 1000000000L)), (int) Math.floorMod(nanoAdjustment, 1000000000L));
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        Duration duration = (Duration) obj;
        int compare = Long.compare(this.a, duration.a);
        // Both nano values lie in 0..999,999,999, so their difference cannot overflow an int.
        return compare != 0 ? compare : this.b - duration.b;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Duration)) {
            return false;
        }
        Duration duration = (Duration) obj;
        return this.a == duration.a && this.b == duration.b;
    }

    /**
     * Whole seconds, floored for negative spans, so -0.5s gives -1.
     */
    public final long f() {
        return this.a;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long seconds = this.a;
        return (this.b * 51) + ((int) (seconds ^ (seconds >>> 32)));
    }

    /**
     * Uses 86,400 seconds per day and ignores nanos, so 1.5 days gives 1.
     */
    public long toDays() {
        return this.a / 86400;
    }

    /**
     * Truncates toward zero, so -90 seconds gives -1.
     */
    public long toMinutes() {
        return this.a / 60;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Every zero span from a factory is c, so an identity test is enough.
        if (this == c) {
            return "PT0S";
        }
        long seconds = this.a;
        // Hours and minutes keep the sign of a, so -5,400 seconds prints PT-1H-30M.
        long hours = seconds / 3600;
        int minutes = (int) ((seconds % 3600) / 60);
        int secs = (int) (seconds % 60);
        StringBuilder sb = new StringBuilder(24);
        sb.append("PT");
        if (hours != 0) {
            sb.append(hours);
            sb.append('H');
        }
        if (minutes != 0) {
            sb.append(minutes);
            sb.append('M');
        }
        // A span of whole hours or minutes with no remainder ends here, so 3,600 seconds prints
        // PT1H.
        if (secs == 0 && this.b == 0 && sb.length() > 2) {
            return sb.toString();
        }
        // When there is a fraction, a negative a is one below the printed whole part. So -1 prints
        // as -0 and lower values print a+1; for example, -3s plus 500,000,000ns is -2.5s and
        // prints -2.
        if (secs >= 0 || this.b <= 0) {
            sb.append(secs);
        } else if (secs == -1) {
            sb.append("-0");
        } else {
            sb.append(secs + 1);
        }
        if (this.b > 0) {
            int length = sb.length();
            // append the fraction with a leading digit, trim trailing zeros, then turn that digit into the point
            sb.append(secs < 0 ? 2000000000 - this.b : this.b + 1000000000);
            while (sb.charAt(sb.length() - 1) == '0') {
                sb.setLength(sb.length() - 1);
            }
            sb.setCharAt(length, '.');
        }
        sb.append('S');
        return sb.toString();
    }
}
