/*
 * Serializes stopwatch data to JSON strings with Gson and parses them back. It handles a
 * SessionState value and a list of time strings. Each static method forwards to the shared
 * Companion, and every conversion creates its own Gson. A null input fails the Kotlin parameter
 * check, and a parse that yields null fails the result check. Callers therefore get an exception,
 * never a null.
 */
package com.mk.awake.data.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mk.awake.util.SessionState;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WatchStatusConverters {

    /**
     * Created once with a null marker; all four static methods call through it.
     */
    public static final Converters Companion = new Converters(null);

    public static final String convertStatus(SessionState status) {
        return Companion.convertStatus(status);
    }

    public static final String convertTimes(List<String> times) {
        return Companion.convertTimes(times);
    }

    public static final SessionState revertStatus(String status) {
        return Companion.revertStatus(status);
    }

    public static final List<String> revertTimes(String times) {
        return Companion.revertTimes(times);
    }

    public static final class Converters {
        private Converters() {
        }

        public Converters(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String convertStatus(SessionState status) {
            Intrinsics.checkNotNullParameter(status, "status");
            // Serializes the status by its runtime class, and revertStatus parses the text back
            // into a SessionState.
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

        public final SessionState revertStatus(String status) {
            Intrinsics.checkNotNullParameter(status, "status");
            // Text holding only JSON null makes fromJson return null, and the expression check
            // below then throws.
            Object stopwatchStatus = new Gson().fromJson(status, SessionState.class);
            Intrinsics.checkNotNullExpressionValue(stopwatchStatus, "Gson().fromJson(status, \u2026pwatchStatus::class.java)");
            return (SessionState) stopwatchStatus;
        }

        public final List<String> revertTimes(String times) {
            Intrinsics.checkNotNullParameter(times, "times");
            // The anonymous TypeToken keeps the String element type for Gson. For example,
            // "[\"00:01\",\"00:02\"]" parses to a two-item string list, which the raw List cast
            // then returns.
            Object stopwatchTimes = new Gson().fromJson(times, new WatchTimesTypeToken().getType());
            Intrinsics.checkNotNullExpressionValue(stopwatchTimes, "Gson().fromJson(times, o\u2026<List<String>>() {}.type)");
            return (List) stopwatchTimes;
        }

        public static final class WatchTimesTypeToken extends TypeToken<List<? extends String>> {
            WatchTimesTypeToken() {
            }
        }
    }
}
