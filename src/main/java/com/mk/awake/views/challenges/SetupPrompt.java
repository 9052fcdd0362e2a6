/*
 * Single-constant BarcodeItem enum that carries an icon, a title and a content text, each as an
 * Android resource id. contentRes is a nullable Integer, so readers must allow for null even
 * though SETUP sets it.
 */
package com.mk.awake.views.challenges;

import com.mk.awake.R;

public enum SetupPrompt implements BarcodeItem {
    SETUP(R.drawable.ic_setup, R.string.challenge_not_setup, R.string.challenge_not_setup_content);
    private final int drawableRes;
    private final int titleRes;
    private final Integer contentRes;

    public final int getDrawableRes() {
        return this.drawableRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final Integer getContentRes() {
        return this.contentRes;
    }

    private SetupPrompt(int drawableRes, int titleRes, Integer contentRes) {
        this.drawableRes = drawableRes;
        this.titleRes = titleRes;
        this.contentRes = contentRes;
    }
}
