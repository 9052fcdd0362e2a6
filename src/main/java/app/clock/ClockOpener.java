/*
 * Declares a callback that opens or sets a clock. It also holds a static helper that replaces an
 * omitted clock argument with null and forwards to openClock, as Kotlin's default-argument bridge
 * does.
 */
package app.clock;

import com.mk.awake.data.models.Clock;

import kotlin.Unit;

public interface ClockOpener {

    Unit openClock(Clock clock);

    void setClock(Clock clock);

    final class DefaultImpls {
        public static Unit openClock$default(ClockOpener opener, Clock clock, int mask, Object handler) {
            // A non-null handler marks a super call with default arguments, which this target
            // rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openClock");
            }
            // bit 0 set: the clock argument was omitted and defaults to null
            if ((mask & 1) != 0) {
                clock = null;
            }
            return opener.openClock(clock);
        }
    }
}
