/*
 * Hilt entry point whose inject fills PayActivity's injected members.
 */
package com.mk.base.pay;

public interface PayComponentEntryPoint {
    void inject(PayActivity activity);
}
