/*
 * No-argument callback that finishes the given PayActivity; PayActivity hands it to the settings
 * sheet as its dismiss handler, so closing the sheet ends the activity.
 */
package com.mk.base.pay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CloseActivityAction extends Lambda implements Function0 {
    final PayActivity activity;

    CloseActivityAction(PayActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.close();
        return Unit.INSTANCE;
    }

    public final void close() {
        this.activity.finish();
    }
}
