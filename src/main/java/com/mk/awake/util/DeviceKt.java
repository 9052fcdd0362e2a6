/*
 * Device and preference queries that read the shared app context from BaseApp, plus a factory for
 * countdown timers that report both ticks and completion through a single callback.
 */
package com.mk.awake.util;

import android.content.Context;
import android.os.CountDownTimer;

import app.theme.DateTimeUtils;
import app.theme.PreferenceStore;

import prefs.PrefKeys;

import com.mk.awake.bases.BaseApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceKt {
    public static final boolean isFrontCameraAvailable() {
        return BaseApp.Companion.getCtx().getPackageManager().hasSystemFeature("android.hardware.camera.front");
    }

    public static final boolean hasPermission(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        // 0 is PackageManager.PERMISSION_GRANTED, so any other result gives false.
        return BaseApp.Companion.getCtx().checkCallingOrSelfPermission(permission) == 0;
    }

    /**
     * The system-format preference defaults to true, so the device setting wins unless it is
     * turned off; only then does the custom 24-hour preference count, and that one falls back to
     * the device setting when unset.
     */
    public static final boolean is24HourFormat(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        boolean useSystemFormat = PreferenceStore.getBooleanOr(PrefKeys.TIME_FORMAT_SYSTEM, true);
        boolean is24Hour = DateTimeUtils.is24Hour(context);
        boolean custom24Hour = PreferenceStore.getBooleanOr(PrefKeys.TIME_FORMAT_24H, is24Hour);
        return !useSystemFormat ? custom24Hour : is24Hour;
    }

    /**
     * Starts the timer at once and returns it; the listener gets (false, millis left) on each tick
     * and (true, 0) once on finish, so callers cancel the returned timer to stop callbacks.
     */
    public static final CountDownTimer createCountdown(long timeInMillis, long interval, Function2<? super Boolean, ? super Long, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        CountDownTimer start = new CountDownTimer(timeInMillis, interval) {
            public void onFinish() {
                listener.invoke(Boolean.TRUE, 0L);
            }

            public void onTick(long millisUntilFinished) {
                listener.invoke(Boolean.FALSE, Long.valueOf(millisUntilFinished));
            }
        }.start();
        Intrinsics.checkNotNullExpressionValue(start, "timeInMillis: Long, refr…ke(true, 0)\n    }.start()");
        return start;
    }

    /**
     * Default-argument bridge: when mask has bit value 2 set the interval was omitted and ticks
     * come every 1000 ms; handler is not used.
     */
    public static CountDownTimer createCountdown$default(long timeInMillis, long interval, Function2 listener, int mask, Object handler) {
        long actualInterval;
        if ((mask & 2) != 0) {
            actualInterval = 1000;
        } else {
            actualInterval = interval;
        }
        return createCountdown(timeInMillis, actualInterval, listener);
    }
}
