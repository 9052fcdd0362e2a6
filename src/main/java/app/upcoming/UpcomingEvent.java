/*
 * Holds one upcoming event row as an immutable value: a key, an id, a time string, an EventType
 * and a canceled flag. The four references must be non-null at construction. equals, hashCode and
 * toString cover all five fields, which the adapter's content comparison relies on, while row
 * identity there uses the id alone.
 */
package app.upcoming;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpcomingEvent {
    private final String eventKey;
    private final String eventId;
    private final String eventTime;
    private final EventType eventType;
    private final boolean canceled;

    public UpcomingEvent(String eventKey, String eventId, String eventTime, EventType eventType, boolean canceled) {
        // The labels key, id, time and type, not the field names, appear in the exception thrown
        // for a null argument.
        Intrinsics.checkNotNullParameter(eventKey, "key");
        Intrinsics.checkNotNullParameter(eventId, "id");
        Intrinsics.checkNotNullParameter(eventTime, "time");
        Intrinsics.checkNotNullParameter(eventType, "type");
        this.eventKey = eventKey;
        this.eventId = eventId;
        this.eventTime = eventTime;
        this.eventType = eventType;
        this.canceled = canceled;
    }

    // Default-argument constructor: bit 16 of the mask selects the default for canceled.
    public UpcomingEvent(String key, String id, String time, EventType type, boolean canceled, int mask, DefaultConstructorMarker marker) {
        // Example: a mask with bit 16 set forces canceled to false whatever was passed; a mask
        // without it keeps the passed value. No other mask bit affects this constructor.
        this(key, id, time, type, (mask & 16) != 0 ? false : canceled);
    }

    public final boolean isCanceled() {
        return this.canceled;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final String getEventTime() {
        return this.eventTime;
    }

    public final EventType getEventType() {
        return this.eventType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpcomingEvent)) {
            return false;
        }
        UpcomingEvent that = (UpcomingEvent) other;
        if (!Intrinsics.areEqual(this.eventKey, that.eventKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventId, that.eventId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventTime, that.eventTime)) {
            return false;
        }
        // Enum constants are singletons, so a reference comparison is enough here.
        if (this.eventType != that.eventType) {
            return false;
        }
        return this.canceled == that.canceled;
    }

    @Override
    public int hashCode() {
        // Combines the fields in equals order with the 31-multiplier scheme, canceled adding 1 or
        // 0; hashCode is called on each reference without null checks, relying on the
        // constructor's checks.
        return (((((((this.eventKey.hashCode() * 31) + this.eventId.hashCode()) * 31) + this.eventTime.hashCode()) * 31) + this.eventType.hashCode()) * 31) + (this.canceled ? 1 : 0);
    }

    @Override
    public String toString() {
        return "UpcomingEvent(key=" + this.eventKey + ", id=" + this.eventId + ", time=" + this.eventTime + ", type=" + this.eventType + ", canceled=" + this.canceled + ")";
    }

}
