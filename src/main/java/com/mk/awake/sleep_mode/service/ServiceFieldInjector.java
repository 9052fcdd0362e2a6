/*
 * Static setters, one per dependency, each writing a single field of SleepModeService. Setter
 * names differ from the fields they fill: setPreferences sets notificationManager, setController
 * sets repo and setTimer sets soundService. Search by field name when changing one.
 */
package com.mk.awake.sleep_mode.service;

import app.firebase.FirebaseRepository;
import app.firebase.Tracker;
import app.sound.SoundService;

import com.mk.awake.util.DoNotDisturbController;

/**
 * Sets service fields directly
 */
public final class ServiceFieldInjector {

    public static void setPreferences(SleepModeService $this, DoNotDisturbController notificationManager) {
        $this.notificationManager = notificationManager;
    }

    public static void setNotificationHelper(SleepModeService $this, SleepNotificationHelper notifications) {
        $this.notifications = notifications;
    }

    public static void setController(SleepModeService $this, FirebaseRepository repo) {
        $this.repo = repo;
    }

    public static void setTimer(SleepModeService $this, SoundService soundService) {
        $this.soundService = soundService;
    }

    public static void setTracker(SleepModeService $this, Tracker tracker) {
        $this.tracker = tracker;
    }
}
