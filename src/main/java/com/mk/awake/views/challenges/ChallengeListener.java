/*
 * Callbacks through which a challenge reports a scanned barcode result, a pass or a failure.
 */
package com.mk.awake.views.challenges;

import com.google.mlkit.vision.barcode.common.Barcode;

public interface ChallengeListener {

    void onChallengeResult(Barcode result);

    void onChallengePassed();

    void onChallengeFailed();
}
