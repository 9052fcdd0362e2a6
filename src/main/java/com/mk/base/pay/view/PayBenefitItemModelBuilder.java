/*
 * Chained setters for a benefit row's ids and its ThemeInfo.
 */
package com.mk.base.pay.view;

import app.theme.ThemeInfo;

public interface PayBenefitItemModelBuilder {
    PayBenefitItemModelBuilder withIds(Number... ids);

    PayBenefitItemModelBuilder benefit(ThemeInfo benefit);
}
