/*
 * Enumerates missing-hardware cases, each carrying a drawable, a title string and a content string
 * resource; there is one constant, for a front-facing camera.
 */
package com.mk.awake.views.challenges;

import com.mk.awake.R;

public enum HardwareRequirement implements BarcodeItem {
    CHALLENGE_FRONT_FACING_CAMERA(
        R.drawable.ic_camera_off,
        R.string.hardware_camera_front_facing_missing,
        R.string.hardware_camera_front_facing_missing_content
    )
    ;

    HardwareRequirement(int drawableRes, int titleRes, Integer contentRes) {
        this.drawableRes = drawableRes;
        this.titleRes = titleRes;
        this.contentRes = contentRes;
    }

    private final int drawableRes;
    private final int titleRes;
    /**
     * Boxed unlike the other two resource ids; the only constant supplies a value, so it is not
     * null here.
     */
    private final Integer contentRes;

    public final Integer getContentRes() {
        return contentRes;
    }

    public final int getDrawableRes() {
        return drawableRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }
}
