package com.mk.awake.views;

import com.mk.awake.views.challenges.ChallengeCallbacks;

import functions.SingleArgFunction;

public final class AlarmChallengeListener implements ChallengeCallbacks {
    final AlarmChallengeView challengeView;

    AlarmChallengeListener(AlarmChallengeView view) {
        this.challengeView = view;
    }

    /**
     * Completes the current challenge, then reports true once none remain; otherwise it shows the
     * next one.
     */
    @Override
    public void onConfirm() {
        AlarmChallengeView.onChallengeCompleted(this.challengeView);
        if (AlarmChallengeView.getChallenges(this.challengeView).isEmpty()) {
            SingleArgFunction finished = AlarmChallengeView.getChallengesFinished(this.challengeView);
            finished.invoke(Boolean.TRUE);
        } else {
            AlarmChallengeView.addCurrentChallengeOf(this.challengeView);
        }
    }

    /**
     * Dismissing counts the same as confirming.
     */
    @Override
    public void onDismiss() {
        this.onConfirm();
    }
}
