package com.mk.awake.util;

import com.mk.awake.R;

/**
 * Groups of ChallengeType; ALL stands for every category (a tab of the challenge catalogue).
 */
public enum ChallengeCategory {
    ALL(R.string.challenge_category_all, R.drawable.ic_challenge),
    BRAIN(R.string.challenge_category_brain, R.drawable.ic_challenge_brain),
    BODY(R.string.challenge_category_body, R.drawable.ic_challenge_body),
    ENVIRONMENT(R.string.challenge_category_environment, R.drawable.ic_challenge_environment);

    private final int textRes;
    private final int drawableRes;

    ChallengeCategory(int textRes, int drawableRes) {
        this.textRes = textRes;
        this.drawableRes = drawableRes;
    }

    public final int getTextRes() {
        return textRes;
    }

    public final int getDrawableRes() {
        return drawableRes;
    }

    /** Analytics key of the category (its name in lower case). */
    public final String getKey() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
