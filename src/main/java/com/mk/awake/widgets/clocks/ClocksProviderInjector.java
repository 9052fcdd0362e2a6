/*
 * Injector contract that BaseClocksWidgetProvider uses to fill ClocksWidgetProvider fields.
 */
package com.mk.awake.widgets.clocks;

public interface ClocksProviderInjector {
    void injectProvider(ClocksWidgetProvider provider);
}
