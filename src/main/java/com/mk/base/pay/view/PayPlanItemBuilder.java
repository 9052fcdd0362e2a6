/*
 * Chainable setters for a plan row's id, sku and click listener; PayPlanItemModel implements each
 * and returns itself.
 */
package com.mk.base.pay.view;

import app.billing2.AugmentedSkuDetails;
import kotlin.Unit;

public interface PayPlanItemBuilder {

    PayPlanItemBuilder setId(CharSequence id);

    PayPlanItemBuilder setSku(AugmentedSkuDetails sku);

    PayPlanItemBuilder setListener(kotlin.jvm.functions.Function1<? super AugmentedSkuDetails, Unit> listener);

}
