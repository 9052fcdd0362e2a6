/*
 * Injector contract that BaseEventsWidgetProvider uses to fill EventsWidgetProvider fields.
 */
package com.mk.awake.widgets.events;

public interface EventsProviderInjector {
    void injectProvider(EventsWidgetProvider provider);
}
