/*
 * Each constant owns one Bundle created when the enum loads; getData returns that same object
 * every time, so values put into it stay and are seen by every user of that constant.
 */
package com.mk.awake.alarm_splash.service;

import android.os.Bundle;

/**
 * Events that each carry their own data bundle.
 */

public enum UiEvent {
    AUTO_CLOSE_ENABLE(new Bundle()),
    AUTO_CLOSE_UPDATE(new Bundle()),
    AUTO_CLOSE_FINISHED(new Bundle()),
    AUTO_SNOOZE_ENABLE(new Bundle()),
    AUTO_SNOOZE_UPDATE(new Bundle()),
    AUTO_SNOOZE_FINISHED(new Bundle()),
    SNOOZE_PHASE(new Bundle()),
    SNOOZE_PHASE_CANCELED(new Bundle()),
    SNOOZE_PHASE_UPDATE(new Bundle()),
    SNOOZE_PHASE_FINISHED(new Bundle()),
    CLOSE_VIEW(new Bundle()),
    READY(new Bundle());

    private final Bundle data;

    UiEvent(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }
}
