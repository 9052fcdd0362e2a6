/*
 * Exposes a theme option's title, description and drawable as int values.
 */
package app.theme;

public interface ThemeInfo {
    int getDescription();

    int getDrawableRes();

    int getTitle();
}
