/*
 * The same two callbacks as ChallengeCallbacks, but as an unrelated type, so implementations are
 * not interchangeable.
 */
package com.mk.awake.views.challenges;

public interface ChallengeCallbacksAlt{
    public void onConfirm();
    public void onDismiss();

}
