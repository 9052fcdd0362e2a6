package com.mk.awake.util;

import android.content.Context;

import app.theme.AndroidUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * One shared function object that calls AndroidUtilsKt.openSystemSettingsDrawOverlay;
 * PermissionSetting.DRAW_OVER_APPS uses it.
 */
final class DrawOverAppsSetting extends FunctionReferenceImpl implements Function1<Context, Unit> {
    public static final DrawOverAppsSetting INSTANCE = new DrawOverAppsSetting();

    DrawOverAppsSetting() {
        // The name and JVM signature identify the referenced function; keep them in step with the
        // call below.
        super(1, AndroidUtilsKt.class, "openSystemSettingsDrawOverlay", "openSystemSettingsDrawOverlay(Landroid/content/Context;)V", 1);
    }

    @Override
    public Unit invoke(Context context) {
        openDrawOverlaySettings(context);
        return Unit.INSTANCE;
    }

    public final void openDrawOverlaySettings(Context context) {
        jg.m_2.f(context, "p0");
        AndroidUtilsKt.openSystemSettingsDrawOverlay(context);
    }
}
