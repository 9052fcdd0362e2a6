package com.mk.awake.util;

/**
 * Features that only the premium plan unlocks.
 */
public enum PremiumFeature {
    THEMES
}
