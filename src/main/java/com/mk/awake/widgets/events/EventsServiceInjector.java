/*
 * Injector contract that BaseEventsWidgetService calls from onCreate to fill EventsWidgetService.
 */
package com.mk.awake.widgets.events;

public interface EventsServiceInjector {
    void injectService(EventsWidgetService service);
}
