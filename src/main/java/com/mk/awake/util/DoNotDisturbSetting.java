/*
 * Adapter that lets an enum entry open the notification policy settings screen through a plain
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
 * One shared function object that calls AndroidUtilsKt.openNotificationPolicySettings;
 * PermissionSetting.DO_NOT_DISTURB uses it.
 */
final class DoNotDisturbSetting extends FunctionReferenceImpl implements Function1 {
    public static final DoNotDisturbSetting INSTANCE = new DoNotDisturbSetting();

    DoNotDisturbSetting() {
        // The name and signature strings identify the target helper; keep them in step with the
        // method actually called in openDoNotDisturbSettings.
        super(1, AndroidUtilsKt.class, "openNotificationPolicySettings", "openNotificationPolicySettings(Landroid/content/Context;)V", 1);
    }

    @Override
    public Object invoke(Object context) {
        // Returns Unit.INSTANCE; a null Context fails the check before the helper runs.
        openDoNotDisturbSettings((Context) context);
        return Unit.INSTANCE;
    }

    public final void openDoNotDisturbSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "p0");
        AndroidUtilsKt.openNotificationPolicySettings(context);
    }
}
