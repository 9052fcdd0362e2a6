/*
 * Static setters that write injected dependencies straight into StopwatchSplashService's fields,
 * one field per method.
 */
package com.mk.awake.stopwatch_splash;

import app.firebase.FirebaseRepository;

import dao.StopwatchDao;

public final class StopwatchSplashServiceFieldInjector {

  public static void setNotificationHelper(StopwatchSplashService instance,
      StopwatchNotificationHelper notificationHelper) {
    instance.notifications = notificationHelper;
  }

  /**
   * The FirebaseRepository lands in the field named appComponent, not under its parameter's name.
   */
  public static void setStopwatchController(StopwatchSplashService instance,
      FirebaseRepository stopwatchController) {
    instance.appComponent = stopwatchController;
  }

  public static void setStopwatchTicker(StopwatchSplashService instance,
      StopwatchDao stopwatchTicker) {
    instance.stopwatchesDao = stopwatchTicker;
  }
}
