/*
 * Immutable value pairing an EventType with a LocalDateTime. Two events are equal, and hash alike,
 * when both the type and the time match.
 */
package com.mk.awake.widgets.events;

import java.time.LocalDateTime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Событие.
 *
 * @property type Тип события {@link EventType}
 * @property time Время события {@link LocalDateTime}
 */
public final class WidgetEvent {
    private final EventType type;
    private final LocalDateTime time;

    /**
     * Both arguments are null-checked here, so equals and hashCode can use the fields without
     * further checks.
     */
    public WidgetEvent(final EventType type, final LocalDateTime time) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(time, "time");
        this.type = type;
        this.time = time;
    }
    
    public final LocalDateTime getTime() {
        return time;
    }
    
    public final EventType getType() {
        return type;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof WidgetEvent)) return false;
        WidgetEvent event = (WidgetEvent) o;
        if (type != event.type) return false;
        if (!Intrinsics.areEqual(time, event.time)) return false;
        return true;
    }
    
    @Override
    public int hashCode() {
        // Combines exactly the two fields that equals compares, so equal events always produce the
        // same hash.
        int result = type.hashCode();
        result = 31 * result + time.hashCode();
        return result;
    }
    
    @Override
    public String toString() {
        return "Event(type=" + type + ", time=" + time + ")";
    }
}
