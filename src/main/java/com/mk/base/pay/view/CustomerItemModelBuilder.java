/*
 * Chained setters that a customer row model exposes for its info and ids.
 */
package com.mk.base.pay.view;

import com.mk.base.data.firebase.models.Info;

public interface CustomerItemModelBuilder {
    CustomerItemModelBuilder info(Info info);

    CustomerItemModelBuilder withIds(Number... ids);
}
