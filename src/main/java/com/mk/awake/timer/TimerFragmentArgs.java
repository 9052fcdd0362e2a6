/*
 * Carries the timer screen's navigation arguments, parsed from a Bundle: a single required,
 * non-null timerId string kept in a raw map keyed by name. Equality, hashing and toString all
 * derive from timerId.
 */
package com.mk.awake.timer;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TimerFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private TimerFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static TimerFragmentArgs fromBundle(Bundle bundle) {
        TimerFragmentArgs __result = new TimerFragmentArgs();
        bundle.setClassLoader(TimerFragmentArgs.class.getClassLoader());
        // A missing key and a present-but-null value both throw IllegalArgumentException, so a
        // returned instance always holds a non-null timerId.
        if (bundle.containsKey("timerId")) {
            String timerId;
            timerId = bundle.getString("timerId");
            if (timerId == null) {
                throw new IllegalArgumentException("Argument \"timerId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("timerId", timerId);
        } else {
            throw new IllegalArgumentException("Required argument \"timerId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getTimerId() {
        return (String) arguments.get("timerId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        TimerFragmentArgs that = (TimerFragmentArgs) object;
        // Instances from fromBundle always contain the key, so in practice equality turns on the
        // timerId string.
        if (arguments.containsKey("timerId") != that.arguments.containsKey("timerId")) {
            return false;
        }
        if (getTimerId() != null ? !getTimerId().equals(that.getTimerId()) : that.getTimerId() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starting from 1 gives 31 plus the string's hash, for example 31 + 0 = 31 when timerId is
        // null.
        result = 31 * result + (getTimerId() != null ? getTimerId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TimerFragmentArgs{"
                + "timerId=" + getTimerId()
                + "}";
    }
}
