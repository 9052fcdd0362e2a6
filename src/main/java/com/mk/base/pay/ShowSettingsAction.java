/*
 * No-argument callback that opens PayActivity's settings sheet; the entitlement dialog uses it on
 * dismiss, so the sheet follows that dialog.
 */
package com.mk.base.pay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowSettingsAction extends Lambda implements Function0 {
    final PayActivity activity;

    ShowSettingsAction(PayActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.show();
        return Unit.INSTANCE;
    }

    public final void show() {
        PayActivity.access$showSettingsDialog(this.activity);
    }
}
