package com.mk.awake.alarm;

public interface AlarmFragmentCallback {

  /**
   * Implementers receive the fragment instance itself rather than values taken from it.
   */
  void onAlarmFragment(AlarmFragment alarmFragment);
}
