/*
 * Reads and writes app settings in the default SharedPreferences, addressing each one by the key
 * of a Preference. The store is fetched once, when the class loads, from the application context
 * supplied by AppHolder, and every method shares it. Getters return the given fallback when the
 * key is absent. Setters write each change in its own edit and apply() it asynchronously.
 */
package app.theme;

import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import core.AppHolder;

public final class PreferenceStore {
   private static final SharedPreferences preferences;

   static {
      preferences = PreferenceManager.getDefaultSharedPreferences(AppHolder.Companion.getContext());
   }

   /**
    * Only stages the removal; it takes effect when the caller calls apply() or commit() on the
    * returned editor.
    */
   public static final SharedPreferences.Editor removePreference(Preference preference) {
      return preferences.edit().remove(preference.getKey());
   }

   public static final boolean getBooleanPref(Preference preference) {
      // A missing key reads as false; a key holding a value of another type throws
      // ClassCastException.
      return preferences.getBoolean(preference.getKey(), false);
   }

   public static final boolean getBooleanOr(Preference preference, boolean orValue) {
      return preferences.getBoolean(preference.getKey(), orValue);
   }

   public static final int getIntPref(Preference preference, int orValue) {
      return preferences.getInt(preference.getKey(), orValue);
   }

   /**
    * The colour stored under the key, or the colour resource fallbackColorRes when none is stored.
    */
   public static final int getColor(Preference preference, int fallbackColorRes) {
      // The fallback colour is resolved before the lookup even when a value is stored, so
      // fallbackColorRes must name a real colour resource.
      return preferences.getInt(preference.getKey(), ContextCompat.getColor(AppHolder.Companion.getContext(), fallbackColorRes));
   }

   public static final long getLongPref(Preference preference, long orValue) {
      return preferences.getLong(preference.getKey(), orValue);
   }

   public static final String getStringPref(Preference preference) {
      return preferences.getString(preference.getKey(), null);
   }

   public static final String getStringOr(Preference preference, String defaultValue) {
      return preferences.getString(preference.getKey(), defaultValue);
   }

   public static final void setBooleanPref(Preference preference, boolean value) {
      preferences.edit().putBoolean(preference.getKey(), value).apply();
   }

   public static final void setIntPref(Preference preference, int value) {
      preferences.edit().putInt(preference.getKey(), value).apply();
   }

   public static final void setLongPref(Preference preference, long value) {
      preferences.edit().putLong(preference.getKey(), value).apply();
   }

   public static final void setStringPref(Preference preference, String value) {
      preferences.edit().putString(preference.getKey(), value).apply();
   }
}
