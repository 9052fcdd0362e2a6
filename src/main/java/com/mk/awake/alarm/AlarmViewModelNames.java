/*
 * Supplies the fully qualified view model class name as a fixed string.
 */
package com.mk.awake.alarm;

public final class AlarmViewModelNames {
  public static String getViewModelClassName() {
    return "com.mk.awake.alarm.AlarmViewModel";
  }
}
