/*
 * Holds the main fragment's navigation arguments, currently just functionality, in a map under the
 * key "functionality". fromBundle reads the value from a Bundle and falls back to ALARMS when the
 * key is absent. toBundle writes the value back, so a round trip keeps it. The Builder fills the
 * same map directly. equals, hashCode and toString all go through getFunctionality.
 */
package com.mk.awake.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mk.awake.util.Functionality;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class MainFragmentArgs implements NavArgs {
  private final HashMap values = new HashMap();

  private MainFragmentArgs() {
  }

  private MainFragmentArgs(HashMap argumentsMap) {
    this.values.putAll(argumentsMap);
  }

  @SuppressWarnings("unused")
  @NonNull
  public static MainFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MainFragmentArgs __result = new MainFragmentArgs();
    // Setting the class loader lets the bundle unpack the Functionality value using the app's
    // classes before it is read.
    bundle.setClassLoader(MainFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("functionality")) {
      // Functionality must be Parcelable or Serializable to travel in a Bundle, and this check
      // fails fast if it is neither.
      if (!Parcelable.class.isAssignableFrom(Functionality.class) && !Serializable.class.isAssignableFrom(Functionality.class)) {
        throw new UnsupportedOperationException(Functionality.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Functionality functionality;
      functionality = (Functionality) bundle.get("functionality");
      // A key that is present but holds null is rejected, not defaulted; only a missing key falls
      // back to ALARMS.
      if (functionality == null) {
        throw new IllegalArgumentException("Argument \"functionality\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("functionality", functionality);

    } else {
      __result.values.put("functionality", Functionality.ALARMS);
    }
    return __result;
  }

  @SuppressWarnings("unused")
  @NonNull
  public Functionality getFunctionality() {
    return (Functionality) values.get("functionality");
  }

  @SuppressWarnings("unused")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (values.containsKey("functionality")) {
      Functionality functionality = (Functionality) values.get("functionality");
      // Parcelable types go through putParcelable. A null value also takes this branch, and the
      // cast of null just yields null.
      if (Parcelable.class.isAssignableFrom(Functionality.class) || functionality == null) {
        __result.putParcelable("functionality", Parcelable.class.cast(functionality));
      } else if (Serializable.class.isAssignableFrom(Functionality.class)) {
        __result.putSerializable("functionality", Serializable.class.cast(functionality));
      } else {
        throw new UnsupportedOperationException(Functionality.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // With nothing stored, for example after a Builder built without setFunctionality, ALARMS is
      // written, the same default fromBundle uses for a missing key.
      __result.putSerializable("functionality", Functionality.ALARMS);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    MainFragmentArgs that = (MainFragmentArgs) object;
    // Key presence is compared before values, so a Builder result lacking functionality never
    // equals a fromBundle result, which always holds the key.
    if (values.containsKey("functionality") != that.values.containsKey("functionality")) {
      return false;
    }
    if (getFunctionality() != null ? !getFunctionality().equals(that.getFunctionality()) : that.getFunctionality() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: the hash is 31 plus the functionality's hash, or just 31 when it is unset.
    result = 31 * result + (getFunctionality() != null ? getFunctionality().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MainFragmentArgs{"
        + "functionality=" + getFunctionality()
        + "}";
  }

  public static final class Builder {
    private final HashMap values = new HashMap();

    @SuppressWarnings("unused")
    public Builder() {
    }

    @SuppressWarnings("unused")
    @NonNull
    public MainFragmentArgs build() {
      // The constructor copies the builder's map with putAll, so calling setFunctionality on the
      // builder afterwards does not change args already built.
      MainFragmentArgs result = new MainFragmentArgs(values);
      return result;
    }

    @SuppressWarnings("unused")
    @NonNull
    public Builder setFunctionality(@NonNull Functionality functionality) {
      // This runtime check backs up @NonNull, because Java callers can still pass null.
      if (functionality == null) {
        throw new IllegalArgumentException("Argument \"functionality\" is marked as non-null but was passed a null value.");
      }
      this.values.put("functionality", functionality);
      return this;
    }
  }
}
