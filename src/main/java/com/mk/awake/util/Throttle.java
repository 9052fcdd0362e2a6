/*
 * Per-key rate limiter. isAllowed decides whether the action named by a string may run now,
 * keeping the last allowed time per key in an in-memory map, and reset forgets a key so that its
 * next call starts fresh. Each Throttle owns its own map, so separate instances do not share
 * limits.
 */
package com.mk.awake.util;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Throttle {
    public static final Companion Companion;
    private Map<String, Long> timestamps = new LinkedHashMap<String, Long>();

    static {
        Companion = new Companion((DefaultConstructorMarker)null);
    }

    // Fills in an interval of 1000 ms (bit 0x2) and force = false (bit 0x4)
    public static boolean isAllowed$default(final Throttle throttle, final String key, long interval, boolean force, final int mask, final Object marker) {
        if ((mask & 0x2) != 0x0) {
            interval = 1000L;
        }
        if ((mask & 0x4) != 0x0) {
            force = false;
        }
        return throttle.isAllowed(key, interval, force);
    }

    // True when forced or when more than the interval has passed since the key was last stamped
    public final boolean isAllowed(final String key, final long interval, final boolean force) {
        Intrinsics.checkNotNullParameter(key, "key");
        final Long last = this.timestamps.get(key);
        boolean elapsed = false;
        if (last != null) {
            // Example with interval 1000 and a stamp at t=5000: at 5800 the gap is 800, which
            // fails; at 6001 the gap is 1001, which passes, and the stamp moves to 6001. A gap of
            // exactly 1000 is not enough.
            if (System.currentTimeMillis() - last > interval) {
                elapsed = true;
            }
            if (elapsed) {
                this.timestamps.put(key, System.currentTimeMillis());
            }
        }
        // The first call for a key only records the time and returns false unless forced, so the
        // earliest allowed unforced call comes after one full interval.
        if (last == null) {
            this.timestamps.put(key, System.currentTimeMillis());
        }
        // A forced call inside the interval leaves the stamp unchanged, so it does not delay the
        // next unforced call.
        return force || elapsed;
    }

    public final void reset(final String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.timestamps.remove(key);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
