/*
 * Wraps AndroidUtilsKt.openSystemSettingsAutoStart in one shared Kotlin function object, so that
 * PermissionSetting.AUTO_START can hold it as a Function1<Context, Unit>. invoke casts its
 * argument to Context, checks that it is not null, and forwards it to the helper.
 */
package com.mk.awake.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.theme.AndroidUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AutoStartSetting extends FunctionReferenceImpl implements Function1 {
    public static final AutoStartSetting INSTANCE = new AutoStartSetting();

    AutoStartSetting() {
        super(1, AndroidUtilsKt.class, "openSystemSettingsAutoStart", "openSystemSettingsAutoStart(Landroid/content/Context;)V", 1);
    }

    /**
     * Returns Unit.INSTANCE to meet the Function1 contract. An argument that is not a Context
     * fails at the cast before the helper is reached.
     */
    @Override
    public Object invoke(Object context) {
        openAutoStartSettings((Context) context);
        return Unit.INSTANCE;
    }

    public final void openAutoStartSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "p0");
        AndroidUtilsKt.openSystemSettingsAutoStart(context);
    }
}
