/*
 * Single-constant enum naming the stop-sleep-mode action.
 */
package com.mk.awake.sleep_mode.service;

public enum SleepModeAction {

	STOP_SLEEP_MODE,

	;
}
