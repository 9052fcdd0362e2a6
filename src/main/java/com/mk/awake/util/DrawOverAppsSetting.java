/*
 * Adapter that lets an enum entry open the overlay permission settings screen through a plain
 * Function1 call with a Context.
 */
package com.mk.awake.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.theme.AndroidUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * One shared function object that calls AndroidUtilsKt.openOverlayPermissionSettings;
 * PermissionSetting.DRAW_OVER_APPS uses it.
 */
final class DrawOverAppsSetting extends FunctionReferenceImpl implements Function1 {
    public static final DrawOverAppsSetting INSTANCE = new DrawOverAppsSetting();

    DrawOverAppsSetting() {
        // The name and signature strings identify the target helper; keep them in step with the
        // method actually called in openDrawOverlaySettings.
        super(1, AndroidUtilsKt.class, "openOverlayPermissionSettings", "openOverlayPermissionSettings(Landroid/content/Context;)V", 1);
    }

    @Override
    public Object invoke(Object context) {
        // Returns Unit.INSTANCE; a null Context fails the check before the helper runs.
        openDrawOverlaySettings((Context) context);
        return Unit.INSTANCE;
    }

    public final void openDrawOverlaySettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "p0");
        AndroidUtilsKt.openOverlayPermissionSettings(context);
    }
}
