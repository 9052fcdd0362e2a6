package com.mk.awake.util;

import android.content.Context;

import app.theme.AndroidUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * One shared function object that calls AndroidUtilsKt.openSystemSettingsDoNotDisturb;
 * PermissionSetting.DO_NOT_DISTURB uses it.
 */
final class DoNotDisturbSetting extends FunctionReferenceImpl implements Function1<Context, Unit> {
    public static final DoNotDisturbSetting INSTANCE = new DoNotDisturbSetting();

    DoNotDisturbSetting() {
        // The name and JVM signature identify the referenced function; keep them in step with the
        // call below.
        super(1, AndroidUtilsKt.class, "openSystemSettingsDoNotDisturb", "openSystemSettingsDoNotDisturb(Landroid/content/Context;)V", 1);
    }

    @Override
    public Unit invoke(Context context) {
        openDoNotDisturbSettings(context);
        return Unit.INSTANCE;
    }

    public final void openDoNotDisturbSettings(Context context) {
        jg.m_2.f(context, "p0");
        AndroidUtilsKt.openSystemSettingsDoNotDisturb(context);
    }
}
