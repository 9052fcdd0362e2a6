package com.mk.awake.data.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mk.awake.util.TaskState;

import java.lang.reflect.Type;
import java.util.List;

import jg.h_2;
import jg.m_2;

public final class TimerStatusConverters {

    /**
     * Single shared instance. Each static method forwards to it unchanged.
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
         * The parameter is unused, and the Companion field passes null here.
         */
        public Converters(h_2 defaultConstructorMarker) {
            this();
        }

        public final String convertTimerStatus(TaskState status) {
            m_2.f(status, "status");
            // Each call builds its own Gson, so no instance state is shared between calls.
            String json = new Gson().toJson(status);
            m_2.e(json, "Gson().toJson(status)");
            return json;
        }

        public final String convertTimes(List<String> times) {
            m_2.f(times, "times");
            String json = new Gson().toJson(times);
            m_2.e(json, "Gson().toJson(times)");
            return json;
        }

        public final TaskState revertTimerStatus(String status) {
            m_2.f(status, "status");
            Object timerStatus = new Gson().fromJson(status, TaskState.class);
            m_2.e(timerStatus, "Gson().fromJson(status, TimerStatus::class.java)");
            return (TaskState) timerStatus;
        }

        public final List<String> revertTimes(String times) {
            m_2.f(times, "times");
            // The token carries the full List<String> type, which erasure would remove from a
            // Class argument.
            Type type = new TimerTimesTypeToken().getType();
            Object timerTimes = new Gson().fromJson(times, type);
            m_2.e(timerTimes, "Gson().fromJson(times, type)");
            return (List) timerTimes;
        }

        /**
         * Must remain a subclass of TypeToken, because getType depends on this declared type
         * argument.
         */
        public static final class TimerTimesTypeToken extends TypeToken<List<? extends String>> {
            TimerTimesTypeToken() {
            }
        }
    }
}
