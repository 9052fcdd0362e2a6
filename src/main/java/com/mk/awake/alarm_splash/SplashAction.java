/*
 * Lists two constant actions, CANCEL and SNOOZE, with no data or behaviour of their own.
 */
package com.mk.awake.alarm_splash;

public enum SplashAction {
    CANCEL,
    SNOOZE
}
