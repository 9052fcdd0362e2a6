package com.mk.awake.views.challenges;

import app.results.ChallengeResult;

/**
 * Callbacks reporting a challenge's result, pass or failure.
 */
public interface ChallengeListener {

    void onChallengeResult(ChallengeResult result);

    void onChallengePassed();

    void onChallengeFailed();
}
