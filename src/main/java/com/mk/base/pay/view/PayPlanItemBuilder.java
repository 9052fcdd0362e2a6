package com.mk.base.pay.view;

import app.billing2.AugmentedSkuDetails;
import wf.w_2;

public interface PayPlanItemBuilder {

    /**
     * Each setter returns the builder so calls can be chained.
     */
    PayPlanItemBuilder setId(CharSequence id);

    PayPlanItemBuilder setSku(AugmentedSkuDetails sku);

    PayPlanItemBuilder setListener(ig.l_2<? super AugmentedSkuDetails, w_2> listener);

}
