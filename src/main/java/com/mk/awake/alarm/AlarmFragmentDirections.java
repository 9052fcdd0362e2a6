/*
 * Builds the navigation actions that leave the alarm screen. Three static factories each return a
 * NavDirections object that keeps its arguments in a map, and the navigation framework reads
 * getActionId and getArguments to make the move. The constructors are private, so the factories
 * are the only entry points, and they reject null for every non-primitive argument with
 * IllegalArgumentException. getArguments builds a new Bundle from the map on each call and picks
 * the Bundle put method by argument type. equals, hashCode and toString cover the arguments plus
 * the action id.
 */
package com.mk.awake.alarm;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.mk.awake.R;
import com.mk.awake.data.models.Challenge;
import com.mk.awake.util.AlarmSettingsPage;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class AlarmFragmentDirections {
  /**
   * Action to the alarm detail destination; both arguments are required and must be non-null.
   */
  public static ActionAlarmDetail actionAlarmDetail(String alarmId, AlarmSettingsPage page) {
    return new ActionAlarmDetail(alarmId, page);
  }

  /**
   * Action to the challenge destination. close is primitive and can't be null, while a null
   * alarmId, challenge or challenges throws.
   */
  public static ActionChallenge actionChallenge(String alarmId, boolean close, Challenge challenge,
      Challenge[] challenges) {
    return new ActionChallenge(alarmId, close, challenge, challenges);
  }

  /**
   * Action to the market challenges destination, carrying only the close flag.
   */
  public static ActionMarketChallenges actionMarketChallenges(boolean close) {
    return new ActionMarketChallenges(close);
  }

  public static class ActionAlarmDetail implements NavDirections {
    /**
     * Filled once by the constructor and read by getArguments and the getters; after construction
     * every key is present.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAlarmDetail(String alarmId, AlarmSettingsPage page) {
      // alarmId is checked before page, so when both are null the exception names alarmId.
      if (alarmId == null) {
        throw new IllegalArgumentException("Argument \"alarmId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("alarmId", alarmId);
      if (page == null) {
        throw new IllegalArgumentException("Argument \"page\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("page", page);
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // These containsKey guards are always true, because the constructor either puts both keys or
      // throws. They keep getArguments from writing absent keys.
      if (arguments.containsKey("alarmId")) {
        String alarmId = (String) arguments.get("alarmId");
        __outBundle.putString("alarmId", alarmId);
      }
      if (arguments.containsKey("page")) {
        AlarmSettingsPage page = (AlarmSettingsPage) arguments.get("page");
        // The branch is chosen from the page class. Parcelable classes go through putParcelable,
        // otherwise Serializable ones go through putSerializable, and a class with neither throws
        // UnsupportedOperationException. The page == null arm would also go to putParcelable, but
        // the constructor already rejects null.
        if (Parcelable.class.isAssignableFrom(AlarmSettingsPage.class) || page == null) {
          __outBundle.putParcelable("page", (Parcelable) Parcelable.class.cast(page));
        } else if (Serializable.class.isAssignableFrom(AlarmSettingsPage.class)) {
          __outBundle.putSerializable("page", (Serializable) Serializable.class.cast(page));
        } else {
          throw new UnsupportedOperationException(AlarmSettingsPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    /**
     * Returns the navigation resource id that the framework uses to find this action in the graph.
     */
    @Override
    public int getActionId() {
      return R.id.actionAlarmDetail;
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
      ActionAlarmDetail that = (ActionAlarmDetail) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with an id hash a and a page hash b, the steps give 31 + a, then (31 + a) * 31 +
      // b, then that times 31 plus the action id, wrapping on int overflow.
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

  public static class ActionChallenge implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionChallenge(String alarmId, boolean close, Challenge challenge,
        Challenge[] challenges) {
      if (alarmId == null) {
        throw new IllegalArgumentException("Argument \"alarmId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("alarmId", alarmId);
      // close is autoboxed to Boolean in the map and unboxed again by isClose and getArguments.
      this.arguments.put("close", close);
      if (challenge == null) {
        throw new IllegalArgumentException("Argument \"challenge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("challenge", challenge);
      if (challenges == null) {
        throw new IllegalArgumentException("Argument \"challenges\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("challenges", challenges);
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("alarmId")) {
        String alarmId = (String) arguments.get("alarmId");
        __outBundle.putString("alarmId", alarmId);
      }
      if (arguments.containsKey("close")) {
        // The cast unboxes the stored Boolean. The key is always present, so it never unboxes
        // null.
        boolean close = (boolean) arguments.get("close");
        __outBundle.putBoolean("close", close);
      }
      if (arguments.containsKey("challenge")) {
        Challenge challenge = (Challenge) arguments.get("challenge");
        // The same class-based choice as for the page in ActionAlarmDetail, applied to Challenge.
        if (Parcelable.class.isAssignableFrom(Challenge.class) || challenge == null) {
          __outBundle.putParcelable("challenge", (Parcelable) Parcelable.class.cast(challenge));
        } else if (Serializable.class.isAssignableFrom(Challenge.class)) {
          __outBundle.putSerializable("challenge", (Serializable) Serializable.class.cast(challenge));
        } else {
          throw new UnsupportedOperationException(Challenge.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("challenges")) {
        Challenge[] challenges = (Challenge[]) arguments.get("challenges");
        // Passing Challenge[] to putParcelableArray compiles only because Challenge is a
        // Parcelable type. So the array is written without the class check used for the single
        // challenge.
        __outBundle.putParcelableArray("challenges", challenges);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.actionChallenge;
    }

    public String getAlarmId() {
      return (String) arguments.get("alarmId");
    }

    public boolean isClose() {
      // Unboxing never meets null here, because the constructor always puts close.
      return (boolean) arguments.get("close");
    }

    public Challenge getChallenge() {
      return (Challenge) arguments.get("challenge");
    }

    public Challenge[] getChallenges() {
      return (Challenge[]) arguments.get("challenges");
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
      ActionChallenge that = (ActionChallenge) object;
      if (arguments.containsKey("alarmId") != that.arguments.containsKey("alarmId")) {
        return false;
      }
      if (getAlarmId() != null ? !getAlarmId().equals(that.getAlarmId()) : that.getAlarmId() != null) {
        return false;
      }
      if (arguments.containsKey("close") != that.arguments.containsKey("close")) {
        return false;
      }
      if (isClose() != that.isClose()) {
        return false;
      }
      if (arguments.containsKey("challenge") != that.arguments.containsKey("challenge")) {
        return false;
      }
      if (getChallenge() != null ? !getChallenge().equals(that.getChallenge()) : that.getChallenge() != null) {
        return false;
      }
      if (arguments.containsKey("challenges") != that.arguments.containsKey("challenges")) {
        return false;
      }
      if (getChallenges() != null ? !getChallenges().equals(that.getChallenges()) : that.getChallenges() != null) {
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
      result = 31 * result + (getAlarmId() != null ? getAlarmId().hashCode() : 0);
      // The close flag adds 1 or 0. Arrays.hashCode below hashes the array's contents element by
      // element.
      result = 31 * result + (isClose() ? 1 : 0);
      result = 31 * result + (getChallenge() != null ? getChallenge().hashCode() : 0);
      result = 31 * result + Arrays.hashCode(getChallenges());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The challenges array is concatenated directly, so it prints as the array's type and
      // identity hash, not its elements.
      return "ActionChallenge(actionId=" + getActionId() + "){"
          + "alarmId=" + getAlarmId()
          + ", close=" + isClose()
          + ", challenge=" + getChallenge()
          + ", challenges=" + getChallenges()
          + "}";
    }
  }

  public static class ActionMarketChallenges implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMarketChallenges(boolean close) {
      // close is the only argument, so this action's bundle holds just that boolean.
      this.arguments.put("close", close);
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("close")) {
        boolean close = (boolean) arguments.get("close");
        __outBundle.putBoolean("close", close);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.actionMarketChallenges;
    }

    public boolean isClose() {
      return (boolean) arguments.get("close");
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
      ActionMarketChallenges that = (ActionMarketChallenges) object;
      if (arguments.containsKey("close") != that.arguments.containsKey("close")) {
        return false;
      }
      if (isClose() != that.isClose()) {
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
      // Example: close true gives 32 after this step and 992 plus the action id at the end. close
      // false gives 31, then 961 plus the action id.
      result = 31 * result + (isClose() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMarketChallenges(actionId=" + getActionId() + "){"
          + "close=" + isClose()
          + "}";
    }
  }
}
