package com.mk.awake.util;

import android.content.Context;

import app.theme.AndroidUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * One shared function object that calls
 * AndroidUtilsKt.openSystemSettingsIgnoreBatteryOptimizations;
 * PermissionSetting.BATTERY_OPTIMIZATION uses it.
 */
final class BatteryOptimizationSetting extends FunctionReferenceImpl implements Function1<Context, Unit> {
    public static final BatteryOptimizationSetting INSTANCE = new BatteryOptimizationSetting();

    BatteryOptimizationSetting() {
        // The name and JVM signature identify the referenced function; keep them in step with the
        // call below.
        super(1, AndroidUtilsKt.class, "openSystemSettingsIgnoreBatteryOptimizations", "openSystemSettingsIgnoreBatteryOptimizations(Landroid/content/Context;)V", 1);
    }

    @Override
    public Unit invoke(Context context) {
        openBatteryOptimizationSettings(context);
        return Unit.INSTANCE;
    }

    public final void openBatteryOptimizationSettings(Context context) {
        jg.m_2.f(context, "p0");
        AndroidUtilsKt.openSystemSettingsIgnoreBatteryOptimizations(context);
    }
}
