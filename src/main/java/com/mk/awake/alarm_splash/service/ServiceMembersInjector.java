/*
 * Static setters that each assign one dependency to a field of an AlarmSplashService:
 * injectServiceState fills ioDispatcher, injectTarget fills scheduler, injectSettings fills
 * soundService and injectTimer fills tracker, while repository and notifications go to repo and
 * notifications.
 */
package com.mk.awake.alarm_splash.service;

import app.firebase.FirebaseRepository;
import app.firebase.Tracker;
import app.sound.SoundService;

import schedule.AlarmScheduler;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ServiceMembersInjector {

  public static void injectRepository(AlarmSplashService sstr, FirebaseRepository repository) {
    sstr.repo = repository;
  }

  public static void injectServiceState(AlarmSplashService sstr, CoroutineDispatcher serviceState) {
    sstr.ioDispatcher = serviceState;
  }

  public static void injectTarget(AlarmSplashService sstr, AlarmScheduler target) {
    sstr.scheduler = target;
  }

  public static void injectNotifications(AlarmSplashService sstr, AlarmNotifications notifications) {
    sstr.notifications = notifications;
  }

  public static void injectSettings(AlarmSplashService sstr, SoundService setd) {
    sstr.soundService = setd;
  }

  public static void injectTimer(AlarmSplashService sstr, Tracker timer) {
    sstr.tracker = timer;
  }
}
