/*
 * Abstract service-level component type implementing ServiceComponent, GeneratedComponent and the
 * injector interfaces for the alarm and sleep-mode services, the stopwatch and timers splash
 * services, and the clocks, events and timers widget services.
 */
package app.di;

import com.mk.awake.alarm_splash.service.ServiceInjector;
import com.mk.awake.stopwatch_splash.StopwatchSplashServiceInjector;
import com.mk.awake.timers_splash.TimersSplashServiceInjector;
import com.mk.awake.widgets.clocks.ClocksServiceInjector;
import com.mk.awake.widgets.events.EventsServiceInjector;
import com.mk.awake.widgets.timers.TimersWidgetServiceInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceContracts implements ServiceInjector, com.mk.awake.sleep_mode.service.ServiceInjector, StopwatchSplashServiceInjector, TimersSplashServiceInjector, ClocksServiceInjector, EventsServiceInjector, TimersWidgetServiceInjector, ServiceComponent, GeneratedComponent {
}
