package com.mk.awake.util;

import com.mk.awake.R;

/**
 * Vibration waveforms: pattern holds alternating pause and vibration timings in ms, starting with
 * a pause; every pause equals breakDuration (or is 0), which is how the amplitudes and the scaling
 * in ChallengeConfig tell pauses from vibrations.
 */
public enum VibrationPattern {
    DANCING_INCREASE(new long[]{0, 100, 150, 200, 150, 300, 150, 400, 150}, 150, R.string.vibration_dancing_increase, R.drawable.ic_vibration_dancing_increase),
    HEARTBEAT(new long[]{0, 120, 250, 180, 250}, 250, R.string.vibration_heartbeat, R.drawable.ic_vibration_heartbeat),
    CONTINUOUS(new long[]{0, 1000, 500}, 500, R.string.vibration_continuous, R.drawable.ic_vibration_continuous),
    RAPID(new long[]{0, 80, 120, 80, 120, 80, 120}, 120, R.string.vibration_rapid, R.drawable.ic_vibration_rapid);

    private final long[] pattern;
    private final long breakDuration;
    private final int nameRes;
    private final int drawableRes;

    VibrationPattern(long[] pattern, long breakDuration, int nameRes, int drawableRes) {
        this.pattern = pattern;
        this.breakDuration = breakDuration;
        this.nameRes = nameRes;
        this.drawableRes = drawableRes;
    }

    public final long[] getPattern() {
        return pattern;
    }

    public final long getBreakDuration() {
        return breakDuration;
    }

    public final int getNameRes() {
        return nameRes;
    }

    public final int getDrawableRes() {
        return drawableRes;
    }
}
