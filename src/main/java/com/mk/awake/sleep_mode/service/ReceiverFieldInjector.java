/*
 * Static setters that assign each dependency straight onto a SleepModeReceiver's public fields.
 * The receiver's getters throw if a field is read before its setter has run.
 */
package com.mk.awake.sleep_mode.service;

import app.firebase.Tracker;

import com.mk.awake.util.RemoteComponent;

import schedule.BedTimeScheduler;

public final class ReceiverFieldInjector {

    public static void setNotifications(SleepModeReceiver $this, SleepNotificationHelper notifications) {
        $this.notifications = notifications;
    }

    public static void setRemote(SleepModeReceiver $this, RemoteComponent remote) {
        $this.remote = remote;
    }

    public static void setScheduler(SleepModeReceiver $this, BedTimeScheduler scheduler) {
        $this.scheduler = scheduler;
    }

    public static void setTracker(SleepModeReceiver $this, Tracker tracker) {
        $this.tracker = tracker;
    }
}
