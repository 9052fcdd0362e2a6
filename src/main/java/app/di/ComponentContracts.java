/*
 * Declares the abstract application-level component type. Besides AppInjector, it implements the
 * broadcast receiver, widget provider and widget entry-point injector interfaces. It also
 * implements the Hilt entry points that build activity-retained and service components, the
 * fragment context-fix entry point and GeneratedComponent. Through AppInjector it can inject a
 * BaseApp, and through the builder entry points it hands out the child components. It holds no
 * state.
 */
package app.di;

import com.mk.awake.alarm_splash.service.ReceiverInjector;
import com.mk.awake.util.RecoverReceiverInjector;
import com.mk.awake.widgets.clocks.ClocksProviderInjector;
import com.mk.awake.widgets.events.EventsProviderInjector;
import com.mk.awake.widgets.timers.TimersWidgetProviderInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import entrypoints.WidgetEntryPoint;

import widget2.TimeWidgetInjector;

import reminders.ReminderReceiverInjector;

import widget.WidgetServiceBase;

public abstract class ComponentContracts implements WidgetEntryPoint, ReceiverInjector, AppInjector, com.mk.awake.sleep_mode.service.ReceiverInjector, ReminderReceiverInjector, RecoverReceiverInjector, WidgetServiceBase.ViewsFactoryProvider, ClocksProviderInjector, EventsProviderInjector, TimeWidgetInjector, TimersWidgetProviderInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
