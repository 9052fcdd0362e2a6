/*
 * Static helpers over one private shared-preferences file that holds the Spotify session values.
 * Each value is stored under its PrefKey constant's name, so renaming a constant leaves the old
 * value stored under the old name.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** Small key/value store (shared preferences "spotify_prefs") for the Spotify session. */
public final class PrefsStore {
    private static final String FILE = "spotify_prefs";

    private PrefsStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, PrefKey key) {
        // Null when the key was never written or has been removed.
        return prefs(context).getString(key.name(), null);
    }

    public static long getLong(Context context, PrefKey key, long defaultValue) {
        return prefs(context).getLong(key.name(), defaultValue);
    }

    public static void putString(Context context, PrefKey key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        prefs(context).edit().putString(key.name(), value).apply();
    }

    public static void putLong(Context context, PrefKey key, long value) {
        prefs(context).edit().putLong(key.name(), value).apply();
    }

    public static void remove(Context context, PrefKey key) {
        prefs(context).edit().remove(key.name()).apply();
    }
}
