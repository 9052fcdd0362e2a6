/*
 * Injector contract that BaseClocksWidgetService calls from onCreate to fill ClocksWidgetService.
 */
package com.mk.awake.widgets.clocks;

public interface ClocksServiceInjector {
    void injectService(ClocksWidgetService service);
}
