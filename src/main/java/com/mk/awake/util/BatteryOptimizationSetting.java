/*
 * Adapts a static settings-opening helper to Kotlin's Function1 interface, so that an enum
 * constant can store it and later run it with a Context.
 */
package com.mk.awake.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.theme.AndroidUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * One shared function object that calls
 * AndroidUtilsKt.openBatteryOptimizationSettings;
 * PermissionSetting.BATTERY_OPTIMIZATION uses it.
 */
final class BatteryOptimizationSetting extends FunctionReferenceImpl implements Function1 {
    public static final BatteryOptimizationSetting INSTANCE = new BatteryOptimizationSetting();

    BatteryOptimizationSetting() {
        // Arity 1, the owner class, the name and the JVM signature record which function this
        // reference stands for; they must match the helper actually called below.
        super(1, AndroidUtilsKt.class, "openBatteryOptimizationSettings", "openBatteryOptimizationSettings(Landroid/content/Context;)V", 1);
    }

    @Override
    public Object invoke(Object context) {
        // Casts the untyped argument to Context and returns Unit.INSTANCE, as Function1<Context,
        // Unit> callers expect.
        openBatteryOptimizationSettings((Context) context);
        return Unit.INSTANCE;
    }

    public final void openBatteryOptimizationSettings(Context context) {
        // A null Context fails here, before the helper runs.
        Intrinsics.checkNotNullParameter(context, "p0");
        AndroidUtilsKt.openBatteryOptimizationSettings(context);
    }
}
