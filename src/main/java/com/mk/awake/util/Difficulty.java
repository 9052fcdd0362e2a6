/*
 * Four difficulty levels, each pairing a gamepad drawable with a label string id. ChallengeConfig
 * uses NORMAL as the default, and declaration order gives ordinals 0 to 3 from EASY to EXPERT.
 */
package com.mk.awake.util;

import com.mk.awake.R;

public enum Difficulty {
    EASY(R.drawable.ic_gamepad_down, R.string.easy),
    NORMAL(R.drawable.ic_gamepad_left, R.string.normal),
    HARD(R.drawable.ic_gamepad_top, R.string.hard),
    EXPERT(R.drawable.ic_gamepad_right, R.string.expert);

    private final int drawableRes;
    private final int textRes;

    Difficulty(final int drawableRes, final int textRes) {
        this.drawableRes = drawableRes;
        this.textRes = textRes;
    }

    public final int getDrawableRes() {
        return this.drawableRes;
    }

    public final int getTextRes() {
        return this.textRes;
    }
}
