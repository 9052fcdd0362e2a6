/*
 * Holds one date header as an immutable value with a key and a time string, both required
 * non-null. equals and hashCode use both fields, so the adapter treats two groups with the same
 * key but different times as the same row with changed content.
 */
package app.upcoming;

import kotlin.jvm.internal.Intrinsics;

public final class UpcomingGroup {
    private final String groupKey;

    private final String groupTime;

    public UpcomingGroup(String groupKey, String groupTime) {
        Intrinsics.checkNotNullParameter(groupKey, "key");
        Intrinsics.checkNotNullParameter(groupTime, "time");
        this.groupKey = groupKey;
        this.groupTime = groupTime;
    }

    public final String getGroupKey() {
        return this.groupKey;
    }

    public final String getGroupTime() {
        return this.groupTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpcomingGroup)) {
            return false;
        }
        UpcomingGroup that = (UpcomingGroup) other;
        if (!Intrinsics.areEqual(this.groupKey, that.groupKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupTime, that.groupTime)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result1 = this.groupKey.hashCode();
        // Example: the result is key.hashCode() * 31 + time.hashCode(), and the int arithmetic
        // wraps silently on overflow.
        return (result1 * 31) + this.groupTime.hashCode();
    }

    @Override
    public String toString() {
        return "UpcomingGroup(key=" + this.groupKey + ", time=" + this.groupTime + ")";
    }

}
