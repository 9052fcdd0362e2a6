/*
 * Wires an AlarmChallengeView's challenge run to the callbacks its challenges report. Confirm,
 * dismiss, complete and cancel all end in onConfirm. That method marks the current challenge
 * completed, then either reports true through the view's finished callback once no challenges
 * remain or adds the next challenge. A failure reports false straight away without touching the
 * challenge list.
 */
package com.mk.awake.views;

import com.mk.awake.views.challenges.ChallengeCallbacks;
import com.mk.awake.views.challenges.ProgressListener;

import kotlin.jvm.functions.Function1;

public final class AlarmChallengeListener implements ChallengeCallbacks, ProgressListener {
    final AlarmChallengeView challengeView;

    AlarmChallengeListener(AlarmChallengeView view) {
        this.challengeView = view;
    }

    @Override
    public void onConfirm() {
        // Runs before the emptiness check, so the check sees the list as this call leaves it.
        AlarmChallengeView.onChallengeCompleted(this.challengeView);
        if (AlarmChallengeView.getChallenges(this.challengeView).isEmpty()) {
            Function1 finished = AlarmChallengeView.getChallengesFinished(this.challengeView);
            finished.invoke(Boolean.TRUE);
        } else {
            AlarmChallengeView.addCurrentChallengeOf(this.challengeView);
        }
    }

    @Override
    public void onDismiss() {
        this.onConfirm();
    }

    /**
     * Views reporting through ProgressListener: completing confirms, cancelling counts like
     * dismissing, and a failure ends the run with false.
     */
    @Override
    public void onComplete() {
        this.onConfirm();
    }

    @Override
    public void onCancelled() {
        this.onDismiss();
    }

    @Override
    public void onFailed() {
        AlarmChallengeView.getChallengesFinished(this.challengeView).invoke(Boolean.FALSE);
    }
}
