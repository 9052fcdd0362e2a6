/*
 * Holds the required navigation argument clockId, read from a Bundle. The constructor is private,
 * so fromBundle is the only way to build one. Equality and hashing depend only on clockId.
 */
package com.mk.awake.clock;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ClockFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ClockFragmentArgs() {
  }

  public static ClockFragmentArgs fromBundle(Bundle bundle) {
    ClockFragmentArgs __result = new ClockFragmentArgs();
    // The class loader is set before any read, so values can be unparcelled with this app's
    // classes.
    bundle.setClassLoader(ClockFragmentArgs.class.getClassLoader());
    // Only the key's presence is required. A missing key throws, but a key that maps to null is
    // stored as null.
    if (bundle.containsKey("clockId")) {
      String clockId;
      clockId = bundle.getString("clockId");
      __result.arguments.put("clockId", clockId);
    } else {
      throw new IllegalArgumentException("Required argument \"clockId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getClockId() {
    return (String) arguments.get("clockId");
  }

  @SuppressWarnings("rawtypes")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ClockFragmentArgs that = (ClockFragmentArgs) object;
    if (arguments.containsKey("clockId") != that.arguments.containsKey("clockId")) {
      return false;
    }
    // Compares nulls safely: two null ids are equal, and one null against a non-null id is not.
    if (getClockId() != null ? !getClockId().equals(that.getClockId()) : that.getClockId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a null clockId gives 31 * 1 + 0 = 31.
    result = 31 * result + (getClockId() != null ? getClockId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ClockFragmentArgs{"
        + "clockId=" + getClockId()
        + "}";
  }
}
