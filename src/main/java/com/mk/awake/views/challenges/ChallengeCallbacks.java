/*
 * Two no-argument callbacks, onConfirm and onDismiss, that an implementer receives.
 */
package com.mk.awake.views.challenges;

public interface ChallengeCallbacks{
    public void onConfirm();
    public void onDismiss();
}
