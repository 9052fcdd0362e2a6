/*
 * Injection entry point that fills in a TimeWidgetProvider's dependencies.
 */
package widget2;

import com.mk.awake.widgets.time.TimeWidgetProvider;

public interface TimeWidgetInjector {

    void  injectWidget(TimeWidgetProvider widget);
    
}
