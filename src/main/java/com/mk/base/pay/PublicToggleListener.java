/*
 * Result callback for the settings sheet: reads the boolean under key public from the result
 * Bundle and saves the payment with it, where a missing key reads as false per Bundle.getBoolean.
 */
package com.mk.base.pay;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PublicToggleListener extends Lambda implements Function1 {
    final PayActivity activity;

    PublicToggleListener(PayActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        onResult((Bundle) p1);
        return Unit.INSTANCE;
    }

    public final void onResult(Bundle result) {
        Intrinsics.checkNotNullParameter(result, "result");
        boolean isPublic = result.getBoolean("public");
        PayActivity.access$getPayViewModel(this.activity).savePayment(isPublic);
    }
}
