/*
 * Holds a single timestamp in milliseconds as a value object. equals, hashCode and toString all
 * depend only on that timestamp, and the no-argument constructor stamps the current time.
 */
package com.mk.awake.alarm_splash;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TouchEvent {
    private final long timeInMillis;

    public TouchEvent(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    public TouchEvent() {
        // Mask 1 makes the next constructor ignore the 0 and use the current time.
        this(0, 1, null);
    }

    // Default-argument constructor: bit 0 of the mask selects the current time
    public TouchEvent(long timeInMillis, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // With i = 1, the passed value is discarded for System.currentTimeMillis(). With i = 0,
        // for example (500, 0, null), the timestamp stays 500.
        this((i & 1) != 0 ? System.currentTimeMillis() : timeInMillis);
    }

    public final long getTimeInMillis() {
        return timeInMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof TouchEvent) {
            return timeInMillis == ((TouchEvent) obj).timeInMillis;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Matches equals: two events with the same timestamp hash alike.
        return Long.hashCode(timeInMillis);
    }

    @Override
    public String toString() {
        return "TouchEvent(timeInMillis=" + timeInMillis + ")";
    }

}
