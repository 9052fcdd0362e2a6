/*
 * Two-value day/night switch stored on every ColorTheme constant as its mode.
 */
package com.mk.base.utils.theme;

public enum ThemeMode {
    DAY,
    NIGHT;
}
