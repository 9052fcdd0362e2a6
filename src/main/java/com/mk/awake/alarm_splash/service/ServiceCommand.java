package com.mk.awake.alarm_splash.service;

/**
 * Commands passed in the "arg_update_command" extra of alarm intents.
 */

public enum ServiceCommand {

    /**
     * Enum extras are serialized by name, so renaming a constant breaks intents created under the
     * old name.
     */
    UNLOCK_ALARM,
    UNLOCK_ALARM_FAILED,
    UNLOCK_SNOOZE_FAILED,
    START_SNOOZE_PHASE,
    CANCEL_SNOOZE_PHASE,
    CLOSE_ALARM
}
