/*
 * The Hilt component is cast to this interface by TimersWidgetProviderBase, which calls it with
 * the provider.
 */
package com.mk.awake.widgets.timers;

public interface TimersWidgetProviderInjector {
    void injectProvider(TimersWidgetProvider provider);
}
