/*
 * Reads four required navigation arguments for the challenge screen out of a Bundle: an alarm id,
 * a close flag, one Challenge and an array of Challenges. The constructor is private, so
 * fromBundle is the only way to build an instance. It checks the keys in order and throws
 * IllegalArgumentException on the first key that is missing or holds null. Values that pass go
 * into a private map, which the getters, equals, hashCode and toString all read.
 */
package com.mk.awake.challenge;

import android.os.Bundle;
import android.os.Parcelable;

import com.mk.awake.data.models.Challenge;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class ChallengeFragmentArgs implements NavArgs {
  /**
   * Holds the four values under their bundle key names; the flag is stored as a boxed Boolean.
   */
  private final HashMap arguments = new HashMap();

  private ChallengeFragmentArgs() {
  }

  
  @SuppressWarnings("unchecked")
  public static ChallengeFragmentArgs fromBundle(Bundle bundle) {
    ChallengeFragmentArgs __result = new ChallengeFragmentArgs();
    // Must run before any Parcelable is read, so that Challenge objects are rebuilt with the app's
    // class loader.
    bundle.setClassLoader(ChallengeFragmentArgs.class.getClassLoader());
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
    if (bundle.containsKey("close")) {
      boolean close;
      // Only presence is checked for the flag, since a primitive boolean has no null case to
      // reject.
      close = bundle.getBoolean("close");
      __result.arguments.put("close", close);
    } else {
      throw new IllegalArgumentException("Required argument \"close\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("challenge")) {
      Challenge challenge;
      // The test looks at the Challenge class rather than the value, so for a given Challenge type
      // it always takes the same branch.
      if (Parcelable.class.isAssignableFrom(Challenge.class) || Serializable.class.isAssignableFrom(Challenge.class)) {
        challenge = (Challenge) bundle.get("challenge");
      } else {
        throw new UnsupportedOperationException(Challenge.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (challenge == null) {
        throw new IllegalArgumentException("Argument \"challenge\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("challenge", challenge);
    } else {
      throw new IllegalArgumentException("Required argument \"challenge\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("challenges")) {
      Challenge[] challenges;
      // After a round trip through a Parcel, the array comes back as a plain Parcelable[], so it
      // cannot simply be cast to Challenge[]. The elements are copied into a new Challenge[]
      // instead. arraycopy throws ArrayStoreException if any element is not a Challenge.
      Parcelable[] _parcelables = (Parcelable[])bundle.getParcelableArray("challenges");
      if (_parcelables != null) {
        // An empty array is accepted: a length of 0 gives an empty, non-null Challenge[].
        challenges = new Challenge[_parcelables.length];
        System.arraycopy(_parcelables, 0, challenges, 0, _parcelables.length);
      } else {
          challenges = null;
      }
      // Null here means the key maps to null or to something that getParcelableArray cannot return
      // as an array.
      if (challenges == null) {
        throw new IllegalArgumentException("Argument \"challenges\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("challenges", challenges);
    } else {
      throw new IllegalArgumentException("Required argument \"challenges\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  
  @SuppressWarnings("unchecked")
  public String getAlarmId() {
    return (String) arguments.get("alarmId");
  }

  
  @SuppressWarnings("unchecked")
  public boolean isClose() {
    // Unboxes the stored Boolean; fromBundle always stores one, so an instance built from a bundle
    // has a value to unbox.
    return (boolean) arguments.get("close");
  }

  
  @SuppressWarnings("unchecked")
  public Challenge getChallenge() {
    return (Challenge) arguments.get("challenge");
  }

  
  @SuppressWarnings("unchecked")
  public Challenge[] getChallenges() {
    return (Challenge[]) arguments.get("challenges");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ChallengeFragmentArgs that = (ChallengeFragmentArgs) object;
    if (arguments.containsKey("alarmId") != that.arguments.containsKey("alarmId")) {
      return false;
    }
    if (getAlarmId() != null ? !getAlarmId().equals(that.getAlarmId()) : that.getAlarmId() != null) {
      return false;
    }
    if (arguments.containsKey("close") != that.arguments.containsKey("close")) {
      return false;
    }
    // Primitive flags compare directly; no null handling is needed.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getAlarmId() != null ? getAlarmId().hashCode() : 0);
    result = 31 * result + (isClose() ? 1 : 0);
    result = 31 * result + (getChallenge() != null ? getChallenge().hashCode() : 0);
    // Arrays.hashCode hashes the elements by content and returns 0 for a null array and 1 for an
    // empty one.
    result = 31 * result + Arrays.hashCode(getChallenges());
    return result;
  }

  @Override
  public String toString() {
    return "ChallengeFragmentArgs{"
        + "alarmId=" + getAlarmId()
        + ", close=" + isClose()
        + ", challenge=" + getChallenge()
        + ", challenges=" + getChallenges()
        + "}";
  }
}
