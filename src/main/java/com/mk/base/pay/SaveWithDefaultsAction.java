package com.mk.base.pay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SaveWithDefaultsAction extends Lambda implements Function0 {
    final PayActivity activity;

    SaveWithDefaultsAction(PayActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.save();
        return Unit.INSTANCE;
    }

    /**
     * Saves with savePayment's declared default, false: the payment is not made public.
     */
    public final void save() {
        PayActivity.access$getPayViewModel(this.activity).savePayment(false);
    }
}
