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
     * Mask 1 makes savePayment$default use the declared default for its first argument, so the
     * false passed here is ignored.
     */
    public final void save() {
        PayViewModel.savePayment$default(PayActivity.access$getPayViewModel(this.activity), false, 1, null);
    }
}
