/*
 * Reads the alarm screen's two required navigation arguments, a string alarm id and an
 * AlarmSettingsPage, from a Bundle into a map. It exposes them through getters with value-based
 * equality. The constructor is private, so fromBundle is the only way to build an instance.
 * fromBundle throws IllegalArgumentException when either key is absent or holds null, so a built
 * instance always carries both values.
 */
package com.mk.awake.alarm;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.mk.awake.util.AlarmSettingsPage;

import java.io.Serializable;
import java.util.HashMap;

public class AlarmFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names and values are the String id and the page. They are stored untyped
   * and cast back by the getters.
   */
  private final HashMap arguments = new HashMap();

  private AlarmFragmentArgs() {
  }

  public static AlarmFragmentArgs fromBundle(Bundle bundle) {
    AlarmFragmentArgs __result = new AlarmFragmentArgs();
    // The bundle gets this class's loader before any read, so the page value can be restored as an
    // app type.
    bundle.setClassLoader(AlarmFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("alarmId")) {
      String alarmId;
      alarmId = bundle.getString("alarmId");
      if (alarmId == null) {
        throw new IllegalArgumentException("Argument \"alarmId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("alarmId", alarmId);
    } else {
      throw new IllegalArgumentException("Required argument \"alarmId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("page")) {
      AlarmSettingsPage page;
      // The check tests the page class, not the value, so it decides the same way on every call. A
      // class that is neither Parcelable nor Serializable makes the read throw
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(AlarmSettingsPage.class) || Serializable.class.isAssignableFrom(AlarmSettingsPage.class)) {
        page = (AlarmSettingsPage) bundle.get("page");
      } else {
        throw new UnsupportedOperationException(AlarmSettingsPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (page == null) {
        throw new IllegalArgumentException("Argument \"page\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("page", page);
    } else {
      throw new IllegalArgumentException("Required argument \"page\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getAlarmId() {
    return (String) arguments.get("alarmId");
  }

  public AlarmSettingsPage getPage() {
    return (AlarmSettingsPage) arguments.get("page");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AlarmFragmentArgs that = (AlarmFragmentArgs) object;
    if (arguments.containsKey("alarmId") != that.arguments.containsKey("alarmId")) {
      return false;
    }
    if (getAlarmId() != null ? !getAlarmId().equals(that.getAlarmId()) : that.getAlarmId() != null) {
      return false;
    }
    if (arguments.containsKey("page") != that.arguments.containsKey("page")) {
      return false;
    }
    if (getPage() != null ? !getPage().equals(that.getPage()) : that.getPage() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with an id hash a and a page hash b, the result is (31 + a) * 31 + b, wrapping on
    // int overflow. Equal id and page give equal hashes, matching equals.
    result = 31 * result + (getAlarmId() != null ? getAlarmId().hashCode() : 0);
    result = 31 * result + (getPage() != null ? getPage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AlarmFragmentArgs{"
        + "alarmId=" + getAlarmId()
        + ", page=" + getPage()
        + "}";
  }
}
