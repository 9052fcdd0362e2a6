/*
 * BaseRecoverReceiver casts its Hilt component to this interface and injects a RecoverReceiver
 * through it.
 */
package com.mk.awake.util;

public interface RecoverReceiverInjector {
    void inject(RecoverReceiver recoverReceiver);
}
