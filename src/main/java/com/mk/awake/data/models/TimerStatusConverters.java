/*
 * Converts timer data to JSON text and back with Gson. It handles a TaskState value and a list of
 * time strings. The static methods forward to one shared Converters instance, and each call
 * creates a fresh Gson. Kotlin Intrinsics checks reject null arguments and a null Gson result.
 * Each convert method has a matching revert method, and a value should be read back with the
 * revert that pairs with the convert that wrote it.
 */
package com.mk.awake.data.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mk.awake.util.TaskState;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimerStatusConverters {

    /**
     * Single instance with no state that every static method delegates to.
     */
    public static final Converters Companion = new Converters(null);

    public static final String convertTimerStatus(TaskState status) {
        return Companion.convertTimerStatus(status);
    }

    public static final String convertTimes(List<String> times) {
        return Companion.convertTimes(times);
    }

    public static final TaskState revertTimerStatus(String status) {
        return Companion.revertTimerStatus(status);
    }

    public static final List<String> revertTimes(String times) {
        return Companion.revertTimes(times);
    }

    public static final class Converters {
        private Converters() {
        }

        /**
         * Public constructor that ignores its marker argument. Companion is created through it
         * with null.
         */
        public Converters(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String convertTimerStatus(TaskState status) {
            Intrinsics.checkNotNullParameter(status, "status");
            // Gson writes the fields of the object's runtime class, and revertTimerStatus reads
            // them back into a TaskState.
            String json = new Gson().toJson(status);
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(status)");
            return json;
        }

        public final String convertTimes(List<String> times) {
            Intrinsics.checkNotNullParameter(times, "times");
            String json = new Gson().toJson(times);
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(times)");
            return json;
        }

        public final TaskState revertTimerStatus(String status) {
            Intrinsics.checkNotNullParameter(status, "status");
            // If the input is the JSON literal null, fromJson returns null, and the check on the
            // next line then throws instead of returning null.
            Object timerStatus = new Gson().fromJson(status, TaskState.class);
            Intrinsics.checkNotNullExpressionValue(timerStatus, "Gson().fromJson(status, TimerStatus::class.java)");
            return (TaskState) timerStatus;
        }

        public final List<String> revertTimes(String times) {
            Intrinsics.checkNotNullParameter(times, "times");
            // The TypeToken subclass keeps the List<? extends String> type so that Gson builds a
            // list of strings. For example, "[\"10:00\",\"10:05\"]" becomes a two-element list.
            Type type = new TimerTimesTypeToken().getType();
            Object timerTimes = new Gson().fromJson(times, type);
            Intrinsics.checkNotNullExpressionValue(timerTimes, "Gson().fromJson(times, type)");
            return (List) timerTimes;
        }

        /**
         * Subclassing is required so that getType() can read the generic argument from this
         * class's superclass.
         */
        public static final class TimerTimesTypeToken extends TypeToken<List<? extends String>> {
            TimerTimesTypeToken() {
            }
        }
    }
}
