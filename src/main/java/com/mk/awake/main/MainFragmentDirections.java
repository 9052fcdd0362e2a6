/*
 * Builds the navigation actions the main fragment can take. Each static factory returns a
 * NavDirections object that keeps its arguments in a map, exposes them as a Bundle through
 * getArguments, and gives a fixed R.id action id. The timer, alarm and bedtime actions reject a
 * null id at construction, the clock action accepts null, and the settings action is handed off to
 * NavGraphDirections. Every action class compares and hashes by its argument values and action id,
 * so two actions with equal arguments are equal.
 */
package com.mk.awake.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mk.awake.R;
import com.mk.awake.util.AlarmSettingsPage;
import com.mk.awake.util.BedTimeSettingsPage;
import com.mk.awake.util.SettingsPage;

import java.io.Serializable;
import java.util.HashMap;

import navigation.NavGraphDirections;

@SuppressWarnings("unchecked")
public class MainFragmentDirections {
  @NonNull
  public static ActionTimerDetail actionTimerDetail(@NonNull String timerId) {
    return new ActionTimerDetail(timerId);
  }

  @NonNull
  public static ActionClockDetail actionClockDetail(@Nullable String clockId) {
    return new ActionClockDetail(clockId);
  }

  @NonNull
  public static ActionAlarmDetail actionAlarmDetail(@NonNull String alarmId,
      @NonNull AlarmSettingsPage page) {
    return new ActionAlarmDetail(alarmId, page);
  }

  @NonNull
  public static ActionBedTimeDetail actionBedTimeDetail(@NonNull String bedtimeId,
      @NonNull BedTimeSettingsPage page) {
    return new ActionBedTimeDetail(bedtimeId, page);
  }

  /**
   * Settings is reached through the graph-wide action, so this returns
   * NavGraphDirections.ActionToSettings rather than a class defined here.
   */
  @NonNull
  public static NavGraphDirections.ActionToSettings actionToSettings(
      @NonNull SettingsPage startingPage) {
    return NavGraphDirections.actionToSettings(startingPage);
  }

  /**
   * Action carrying a required timerId string to the timer detail destination.
   */
  public static class ActionTimerDetail implements NavDirections {
    private final HashMap values = new HashMap();

    @SuppressWarnings("unused")
    private ActionTimerDetail(@NonNull String timerId) {
      // @NonNull is only an annotation; this check throws IllegalArgumentException so that a null
      // id fails at creation rather than later, during navigation.
      if (timerId == null) {
        throw new IllegalArgumentException("Argument \"timerId\" is marked as non-null but was passed a null value.");
      }
      this.values.put("timerId", timerId);
    }

    @SuppressWarnings("unused")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores the key, so the bundle always gets a "timerId" string.
      if (values.containsKey("timerId")) {
        __result.putString("timerId", (String) values.get("timerId"));
      }
      return __result;
    }

    @SuppressWarnings("unused")
    @Override
    public int getActionId() {
      return R.id.actionTimerDetail;
    }

    @SuppressWarnings("unused")
    @NonNull
    public String getTimerId() {
      return (String) values.get("timerId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionTimerDetail that = (ActionTimerDetail) object;
      if (values.containsKey("timerId") != that.values.containsKey("timerId")) {
        return false;
      }
      // Null-safe comparison: two null ids count as equal, and a null id against a non-null id
      // does not.
      if (getTimerId() != null ? !getTimerId().equals(that.getTimerId()) : that.getTimerId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: result starts at 1, becomes 31 plus the timerId hash, then 31 times that plus the
      // action id. Int overflow simply wraps.
      result = 31 * result + (getTimerId() != null ? getTimerId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTimerDetail(actionId=" + getActionId() + "){"
          + "timerId=" + getTimerId()
          + "}";
    }
  }

  /**
   * Action for the clock detail destination whose clockId may be null. A null is stored as a
   * value, so the key is still present.
   */
  public static class ActionClockDetail implements NavDirections {
    private final HashMap values = new HashMap();

    @SuppressWarnings("unused")
    private ActionClockDetail(@Nullable String clockId) {
      this.values.put("clockId", clockId);
    }

    @SuppressWarnings("unused")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always puts the key, so this branch always runs and writes a null string
      // under "clockId" when no id was given.
      if (values.containsKey("clockId")) {
        __result.putString("clockId", (String) values.get("clockId"));
      }
      return __result;
    }

    @SuppressWarnings("unused")
    @Override
    public int getActionId() {
      return R.id.actionClockDetail;
    }

    @SuppressWarnings("unused")
    @Nullable
    public String getClockId() {
      return (String) values.get("clockId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionClockDetail that = (ActionClockDetail) object;
      if (values.containsKey("clockId") != that.values.containsKey("clockId")) {
        return false;
      }
      if (getClockId() != null ? !getClockId().equals(that.getClockId()) : that.getClockId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null clockId contributes 0, giving 31 * 31 + actionId, which is 961 plus the action id.
      result = 31 * result + (getClockId() != null ? getClockId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionClockDetail(actionId=" + getActionId() + "){"
          + "clockId=" + getClockId()
          + "}";
    }
  }

  /**
   * Action for the alarm detail destination that carries an alarm id and an AlarmSettingsPage,
   * both required.
   */
  public static class ActionAlarmDetail implements NavDirections {
    private final HashMap values = new HashMap();

    @SuppressWarnings("unused")
    private ActionAlarmDetail(@NonNull String alarmId, @NonNull AlarmSettingsPage page) {
      if (alarmId == null) {
        throw new IllegalArgumentException("Argument \"alarmId\" is marked as non-null but was passed a null value.");
      }
      this.values.put("alarmId", alarmId);
      // The page is checked after the id is stored, but a throw here means no object is returned,
      // so nothing half-filled escapes.
      if (page == null) {
        throw new IllegalArgumentException("Argument \"page\" is marked as non-null but was passed a null value.");
      }
      this.values.put("page", page);
    }

    @SuppressWarnings("unused")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (values.containsKey("alarmId")) {
        __result.putString("alarmId", (String) values.get("alarmId"));
      }
      if (values.containsKey("page")) {
        AlarmSettingsPage page = (AlarmSettingsPage) values.get("page");
        // The page is written as Parcelable when its type implements Parcelable, otherwise as
        // Serializable. A type that is neither throws here in getArguments, not at construction.
        if (Parcelable.class.isAssignableFrom(AlarmSettingsPage.class) || page == null) {
          __result.putParcelable("page", Parcelable.class.cast(page));
        } else if (Serializable.class.isAssignableFrom(AlarmSettingsPage.class)) {
          __result.putSerializable("page", Serializable.class.cast(page));
        } else {
          throw new UnsupportedOperationException(AlarmSettingsPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unused")
    @Override
    public int getActionId() {
      return R.id.actionAlarmDetail;
    }

    @SuppressWarnings("unused")
    @NonNull
    public String getAlarmId() {
      return (String) values.get("alarmId");
    }

    @SuppressWarnings("unused")
    @NonNull
    public AlarmSettingsPage getPage() {
      return (AlarmSettingsPage) values.get("page");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionAlarmDetail that = (ActionAlarmDetail) object;
      if (values.containsKey("alarmId") != that.values.containsKey("alarmId")) {
        return false;
      }
      if (getAlarmId() != null ? !getAlarmId().equals(that.getAlarmId()) : that.getAlarmId() != null) {
        return false;
      }
      // Equality also needs a matching page, compared with equals, and a matching action id.
      if (values.containsKey("page") != that.values.containsKey("page")) {
        return false;
      }
      if (getPage() != null ? !getPage().equals(that.getPage()) : that.getPage() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The hash folds in alarmId, then page, then action id, multiplying by 31 at each step, with
      // 0 standing for a null part.
      result = 31 * result + (getAlarmId() != null ? getAlarmId().hashCode() : 0);
      result = 31 * result + (getPage() != null ? getPage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAlarmDetail(actionId=" + getActionId() + "){"
          + "alarmId=" + getAlarmId()
          + ", page=" + getPage()
          + "}";
    }
  }

  /**
   * Action for the bedtime detail destination that carries a bedtime id and a BedTimeSettingsPage,
   * both required.
   */
  public static class ActionBedTimeDetail implements NavDirections {
    private final HashMap values = new HashMap();

    @SuppressWarnings("unused")
    private ActionBedTimeDetail(@NonNull String bedtimeId, @NonNull BedTimeSettingsPage page) {
      if (bedtimeId == null) {
        throw new IllegalArgumentException("Argument \"bedtimeId\" is marked as non-null but was passed a null value.");
      }
      this.values.put("bedtimeId", bedtimeId);
      if (page == null) {
        throw new IllegalArgumentException("Argument \"page\" is marked as non-null but was passed a null value.");
      }
      this.values.put("page", page);
    }

    @SuppressWarnings("unused")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are always present because the constructor rejects nulls, so these branches
      // always run.
      if (values.containsKey("bedtimeId")) {
        __result.putString("bedtimeId", (String) values.get("bedtimeId"));
      }
      if (values.containsKey("page")) {
        BedTimeSettingsPage page = (BedTimeSettingsPage) values.get("page");
        // Same rule as for the alarm page: Parcelable first, then Serializable, otherwise an
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(BedTimeSettingsPage.class) || page == null) {
          __result.putParcelable("page", Parcelable.class.cast(page));
        } else if (Serializable.class.isAssignableFrom(BedTimeSettingsPage.class)) {
          __result.putSerializable("page", Serializable.class.cast(page));
        } else {
          throw new UnsupportedOperationException(BedTimeSettingsPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unused")
    @Override
    public int getActionId() {
      return R.id.actionBedTimeDetail;
    }

    @SuppressWarnings("unused")
    @NonNull
    public String getBedtimeId() {
      return (String) values.get("bedtimeId");
    }

    @SuppressWarnings("unused")
    @NonNull
    public BedTimeSettingsPage getPage() {
      return (BedTimeSettingsPage) values.get("page");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionBedTimeDetail that = (ActionBedTimeDetail) object;
      if (values.containsKey("bedtimeId") != that.values.containsKey("bedtimeId")) {
        return false;
      }
      if (getBedtimeId() != null ? !getBedtimeId().equals(that.getBedtimeId()) : that.getBedtimeId() != null) {
        return false;
      }
      if (values.containsKey("page") != that.values.containsKey("page")) {
        return false;
      }
      if (getPage() != null ? !getPage().equals(that.getPage()) : that.getPage() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getBedtimeId() != null ? getBedtimeId().hashCode() : 0);
      result = 31 * result + (getPage() != null ? getPage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The output lists the action id and then both arguments, as in
      // ActionBedTimeDetail(actionId=...){bedtimeId=..., page=...}.
      return "ActionBedTimeDetail(actionId=" + getActionId() + "){"
          + "bedtimeId=" + getBedtimeId()
          + ", page=" + getPage()
          + "}";
    }
  }
}
