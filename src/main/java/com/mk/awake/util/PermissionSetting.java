/*
 * Enum of four settings entries, each with a title and a description string id plus a Function1
 * that opens the matching system settings screen. A caller can show the texts and then call
 * getExecuteIntent().invoke(context). Each function is a shared singleton INSTANCE, so every use
 * of a constant runs the same object.
 */
package com.mk.awake.util;

import android.content.Context;

import com.mk.awake.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public enum PermissionSetting {
    AUTO_START(R.string.enable_auto_start, R.string.enable_auto_start_content, AutoStartSetting.INSTANCE),
    BATTERY_OPTIMIZATION(R.string.ignore_battery_optimizations, R.string.ignore_battery_optimizations_content, BatteryOptimizationSetting.INSTANCE),
    DO_NOT_DISTURB(R.string.do_not_disturb_access, R.string.do_not_disturb_access_content, DoNotDisturbSetting.INSTANCE),
    DRAW_OVER_APPS(R.string.draw_overlay_access, R.string.draw_overlay_access_content, DrawOverAppsSetting.INSTANCE);

    private final int descRes;
    private final Function1<Context, Unit> executeIntent;
    private final int title;

    PermissionSetting(final int title, final int descRes, final Function1<? super Context, Unit> executeIntent) {
        this.title = title;
        this.descRes = descRes;
        // The cast only changes the static type from ? super Context to Context; the stored object
        // is the singleton that was passed in.
        this.executeIntent = (Function1<Context, Unit>) executeIntent;
    }

    public final int getDescRes() {
        return this.descRes;
    }

    public final Function1<Context, Unit> getExecuteIntent() {
        return this.executeIntent;
    }

    public final int getTitle() {
        return this.title;
    }
}
