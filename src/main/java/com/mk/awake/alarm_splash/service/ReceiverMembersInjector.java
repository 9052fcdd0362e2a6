/*
 * Static setters that each assign one dependency to a field of an AlarmSplashReceiver;
 * injectTarget fills scheduler, injectPreferences fills remote and injectTimer fills tracker.
 */
package com.mk.awake.alarm_splash.service;

import com.mk.awake.util.RemoteComponent;

import app.firebase.Tracker;

import schedule.AlarmScheduler;

public final class ReceiverMembersInjector {
    public static void injectTarget(AlarmSplashReceiver sstr, AlarmScheduler scheduler) {
        sstr.scheduler = scheduler;
    }

    public static void injectNotifications(AlarmSplashReceiver sstr, AlarmNotifications notifications) {
        sstr.notifications = notifications;
    }

    public static void injectPreferences(AlarmSplashReceiver sstr, RemoteComponent setd) {
        sstr.remote = setd;
    }

    public static void injectTimer(AlarmSplashReceiver sstr, Tracker timer) {
        sstr.tracker = timer;
    }

}
