/*
 * Static setters that store each dependency supplied by the injector into a field of
 * TimersSplashService. Each call writes the field directly and overwrites any earlier value. Some
 * parameter names differ from their fields: repository goes into settingsRepository, and
 * dispatcher into mainDispatcher.
 */
package com.mk.awake.timers_splash;

import app.firebase.FirebaseRepository;
import app.sound.SoundService;

import dao.TimerDao;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Each setter writes one field of the service directly.
 */
public final class TimersSplashServiceFieldInjector {

    public static void injectRepository(TimersSplashService instance, FirebaseRepository repository) {
        instance.settingsRepository = repository;
    }

    public static void injectTimerDao(TimersSplashService instance, TimerDao timerDao) {
        instance.timersDao = timerDao;
    }

    public static void injectNotificationHelper(TimersSplashService instance, TimersNotificationHelper notificationHelper) {
        instance.notifications = notificationHelper;
    }

    public static void injectSoundService(TimersSplashService instance, SoundService soundService) {
        instance.soundService = soundService;
    }

    public static void injectDispatcher(TimersSplashService instance, CoroutineDispatcher dispatcher) {
        instance.mainDispatcher = dispatcher;
    }
}
