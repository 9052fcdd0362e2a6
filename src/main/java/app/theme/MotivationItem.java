/*
 * Describes an item by three resource ids: title, description and drawable.
 */
package app.theme;

public interface MotivationItem {
   int getTitle();

   int getDescription();

   int getDrawableRes();
}
