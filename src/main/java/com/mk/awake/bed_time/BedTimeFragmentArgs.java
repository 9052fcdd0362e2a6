/*
 * Reads the two required navigation arguments, a bedtime id string and a BedTimeSettingsPage, out
 * of a Bundle and holds them for the fragment. The constructor is private, so fromBundle is the
 * only way to build an instance. It checks each key, throws IllegalArgumentException when a key is
 * absent or maps to null, and fills a private map. The getters, equals, hashCode and toString then
 * all read that map.
 */
package com.mk.awake.bed_time;

import androidx.navigation.NavArgs;
import android.os.Bundle;
import android.os.Parcelable;

import com.mk.awake.util.BedTimeSettingsPage;


import java.io.Serializable;
import java.util.HashMap;

public class BedTimeFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names "bedtimeId" and "page"; values are stored as plain Objects, so
   * each getter casts on read.
   */
  private final HashMap arguments = new HashMap();

  private BedTimeFragmentArgs() {
  }

  
  @SuppressWarnings("unchecked")
  public static BedTimeFragmentArgs fromBundle(Bundle bundle) {
    BedTimeFragmentArgs __result = new BedTimeFragmentArgs();
    // Sets the class loader so that a page stored as a Parcelable can be rebuilt with this app's
    // classes when it is read back.
    bundle.setClassLoader(BedTimeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("bedtimeId")) {
      String bedtimeId;
      bedtimeId = bundle.getString("bedtimeId");
      if (bedtimeId == null) {
        throw new IllegalArgumentException("Argument \"bedtimeId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("bedtimeId", bedtimeId);
    } else {
      throw new IllegalArgumentException("Required argument \"bedtimeId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("page")) {
      BedTimeSettingsPage page;
      // Both tests look at the BedTimeSettingsPage class, not the stored value, so the branch
      // taken is fixed for a given type; any Java enum passes because enums are Serializable.
      if (Parcelable.class.isAssignableFrom(BedTimeSettingsPage.class) || Serializable.class.isAssignableFrom(BedTimeSettingsPage.class)) {
        page = (BedTimeSettingsPage) bundle.get("page");
      } else {
        throw new UnsupportedOperationException(BedTimeSettingsPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but maps to null is rejected the same way as an absent key.
      if (page == null) {
        throw new IllegalArgumentException("Argument \"page\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("page", page);
    } else {
      throw new IllegalArgumentException("Required argument \"page\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  
  @SuppressWarnings("unchecked")
  public String getBedtimeId() {
    return (String) arguments.get("bedtimeId");
  }

  
  @SuppressWarnings("unchecked")
  public BedTimeSettingsPage getPage() {
    return (BedTimeSettingsPage) arguments.get("page");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BedTimeFragmentArgs that = (BedTimeFragmentArgs) object;
    // Presence is compared first, so two instances differ when only one of them holds the key,
    // even if both getters would return null.
    if (arguments.containsKey("bedtimeId") != that.arguments.containsKey("bedtimeId")) {
      return false;
    }
    if (getBedtimeId() != null ? !getBedtimeId().equals(that.getBedtimeId()) : that.getBedtimeId() != null) {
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
    // Folds each field with the usual 31 multiplier, over the same fields equals compares; with
    // both values null the result is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getBedtimeId() != null ? getBedtimeId().hashCode() : 0);
    result = 31 * result + (getPage() != null ? getPage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BedTimeFragmentArgs{"
        + "bedtimeId=" + getBedtimeId()
        + ", page=" + getPage()
        + "}";
  }
}
