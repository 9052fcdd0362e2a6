/*
 * Enumerates challenge kinds. Each constant carries a key string, a category, title, text and
 * drawable resource ids, and flags for setup, level, iterations and premium. Constants that pass
 * the extra mask and marker go through the second constructor, where bit 0x100 forces premium to
 * false; the other constants pass premium directly. buildChallenge turns a type into a fresh
 * Challenge with the configured default difficulty.
 */
package com.mk.awake.util;

import com.mk.awake.R;
import com.mk.awake.data.models.Challenge;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.UUID;

public enum ChallengeType {
    /**
     * Mask 256 sets bit 0x100, so premium ends up false whatever the preceding argument says. To
     * make one of these types premium, its constant must drop the mask and marker arguments, not
     * just flip that flag.
     */
    PATTERN("challenge_pattern", ChallengeCategory.BRAIN, false, true, false, R.string.pattern_challenge, R.string.pattern_challenge_content, R.drawable.ic_pattern, false, 256, null),
    PASSWORD("challenge_password", ChallengeCategory.BRAIN, false, false, false, R.string.password_challenge, R.string.password_challenge_content, R.drawable.ic_password, false, 256, null),
    MATH("challenge_math", ChallengeCategory.BRAIN, true, true, true, R.string.math_challenge, R.string.math_challenge_content, R.drawable.ic_calculator_alt, false, 256, null),
    TILES("challenge_tiles", ChallengeCategory.BRAIN, true, true, true, R.string.tiles_challenge, R.string.tiles_challenge_content, R.drawable.ic_grid, false, 256, null),
    BRIGHT_ENVIRONMENT("challenge_bright_environment", ChallengeCategory.ENVIRONMENT, true, false, false, R.string.bright_environment, R.string.bright_environment_content, R.drawable.ic_bright_environment, false, 256, null),
    SHAKE("challenge_shake", ChallengeCategory.BODY, true, false, false, R.string.shake_challenge, R.string.shake_challenge_content, R.drawable.ic_shake, false, 256, null),
    /**
     * No mask, so premium is taken as passed: true here and for the five constants below.
     */
    FACE_DETECTION("challenge_face_detection", ChallengeCategory.BODY, false, false, false, R.string.face_detection_challenge, R.string.face_detection_challenge_content, R.drawable.ic_face_detection, true),
    SMILE_DETECTION("challenge_smile_detection", ChallengeCategory.BODY, false, false, false, R.string.smile_detection_challenge, R.string.smile_detection_challenge_content, R.drawable.ic_smile_detection, true),
    EYES_DETECTION("challenge_eyes_detection", ChallengeCategory.BODY, false, false, false, R.string.eyes_detection_challenge, R.string.eyes_detection_challenge_content, R.drawable.ic_eyes_detection, true),
    MATCH("challenge_match", ChallengeCategory.BRAIN, true, false, true, R.string.match_challenge, R.string.match_challenge_content, R.drawable.ic_match, true),
    ORDER("challenge_order", ChallengeCategory.BRAIN, true, false, false, R.string.order_challenge, R.string.order_challenge_content, R.drawable.ic_order, true),
    BARCODE("challenge_barcode", ChallengeCategory.ENVIRONMENT, false, false, false, R.string.code_challenge, R.string.code_challenge_content, R.drawable.ic_qr_code, true);

    private final ChallengeCategory category;
    private final int drawableRes;
    /**
     * Each of the twelve constants has a distinct key.
     */
    private final String key;
    private final boolean noSetup;
    private final boolean premium;
    private final int textRes;
    private final int titleRes;
    private final boolean withIterations;
    private final boolean withLevel;

    ChallengeType(final String key, final ChallengeCategory category, final boolean noSetup, final boolean withLevel, final boolean withIterations, final int titleRes, final int textRes, final int drawableRes, final boolean premium) {
        this.key = key;
        this.category = category;
        this.noSetup = noSetup;
        this.withLevel = withLevel;
        this.withIterations = withIterations;
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.drawableRes = drawableRes;
        this.premium = premium;
    }

    // Defaults premium to false when bit 0x100 of the mask is set
    ChallengeType(final String key, final ChallengeCategory category, final boolean noSetup, final boolean withLevel, final boolean withIterations, final int titleRes, final int textRes, final int drawableRes, final boolean premium, final int mask, final DefaultConstructorMarker marker) {
        // Example: premium true with mask 256 gives 256 & 256 = 256, which is nonzero, so false is
        // stored. Mask 0 would keep true.
        this(key, category, noSetup, withLevel, withIterations, titleRes, textRes, drawableRes, (mask & 256) != 0 ? false : premium);
    }

    /**
     * Each call builds a new Challenge with its own HashMap and a random UUID string, so two calls
     * on the same type share no map and get different ids.
     */
    public final Challenge buildChallenge() {
        final Challenge challenge = new Challenge(this, ChallengeConfig.getDefaultDifficulty(), 1, new HashMap<>(), UUID.randomUUID().toString());
        // Only SHAKE is changed afterwards, with setIterations(8); every other type keeps the
        // values given to the constructor.
        switch (this) {
            case SHAKE:
                challenge.setIterations(8);
                break;
        }
        return challenge;
    }

    public final ChallengeCategory getCategory() {
        return this.category;
    }

    public final int getDrawableRes() {
        return this.drawableRes;
    }

    public final String getKey() {
        return this.key;
    }

    public final boolean getNoSetup() {
        return this.noSetup;
    }

    public final boolean getPremium() {
        return this.premium;
    }

    public final int getTextRes() {
        return this.textRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final boolean getWithIterations() {
        return this.withIterations;
    }

    public final boolean getWithLevel() {
        return this.withLevel;
    }
}
