/*
 * Supplies the key under which PreferenceStore reads and writes one setting.
 */
package app.theme;

public interface Preference {
   String getKey();
}
