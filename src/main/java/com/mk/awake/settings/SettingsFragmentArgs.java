/*
 * Reads the required "page" navigation argument from a Bundle into an immutable holder and gives
 * the holder value semantics. fromBundle is the only way to build an instance, and it checks both
 * the key and the value. getPage, equals, hashCode and toString all read the same one-entry map.
 */
package com.mk.awake.settings;

import androidx.navigation.NavArgs;
import android.os.Bundle;
import android.os.Parcelable;

import com.mk.awake.util.SettingsPage;

import java.io.Serializable;
import java.util.HashMap;

public class SettingsFragmentArgs implements NavArgs {
    /**
     * Holds at most one entry, keyed "page". Only fromBundle fills it.
     */
    private final HashMap arguments = new HashMap();

    private SettingsFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static SettingsFragmentArgs fromBundle(Bundle bundle) {
        SettingsFragmentArgs __result = new SettingsFragmentArgs();
        // Needed so the Bundle can unmarshal the app's own Parcelable classes when get is called
        // below.
        bundle.setClassLoader(SettingsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("page")) {
            // If SettingsPage were neither Parcelable nor Serializable, its value could not come
            // from a Bundle. The call then fails with UnsupportedOperationException instead of
            // casting.
            if (Parcelable.class.isAssignableFrom(SettingsPage.class) || Serializable.class.isAssignableFrom(SettingsPage.class)) {
                SettingsPage page = (SettingsPage) bundle.get("page");
                if (page == null) throw new java.lang.IllegalArgumentException("Argument \"page\" is marked as non-null but was passed a null value.");
                __result.arguments.put("page", page);
            } else {
                throw new UnsupportedOperationException(SettingsPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new java.lang.IllegalArgumentException("Required argument \"page\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public SettingsPage getPage() {
        return (SettingsPage) arguments.get("page");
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
        SettingsFragmentArgs that = (SettingsFragmentArgs) object;
        // The presence of the key is compared first. After fromBundle the key is always present
        // with a non-null value.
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
        // Mixes in only the page. A null page gives 31 * 1 + 0 = 31; otherwise the result is 31 +
        // page.hashCode().
        result = 31 * result + (getPage() != null ? getPage().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SettingsFragmentArgs{"
                + "page=" + getPage()
                + "}";
    }
}
