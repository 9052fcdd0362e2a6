/*
 * Empty abstract AppWidgetProvider base that adds no behavior to subclasses.
 */
package widget;

import android.appwidget.AppWidgetProvider;

public abstract class WidgetProviderBase extends AppWidgetProvider {}
