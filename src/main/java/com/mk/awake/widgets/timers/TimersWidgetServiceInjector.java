/*
 * TimersWidgetServiceBase casts the generated component to this interface to inject the service.
 */
package com.mk.awake.widgets.timers;

public interface TimersWidgetServiceInjector {
    void injectService(TimersWidgetService service);
}
