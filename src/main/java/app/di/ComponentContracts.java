package app.di;

import com.mk.awake.alarm_splash.service.ReceiverInjector;
import com.mk.awake.sleep_mode.service.SleepModeReceiverInjector;
import com.mk.awake.util.RecoverReceiverInjector;
import com.mk.awake.widgets.clocks.ClocksProviderInjector;
import com.mk.awake.widgets.events.EventsProviderInjector;
import com.mk.awake.widgets.timers.TimersWidgetProviderInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import entrypoints.WidgetEntryPoint;

import widget2.TimeWidgetInjector;

import widgetviews.ViewsFactory;

/**
 * Application-level contract. It must include AppInjector, because InjectedActivity casts its
 * component to it. It also carries the receiver, widget and provider injectors and the entry
 * points that build the retained and service components.
 */
public abstract class ComponentContracts implements WidgetEntryPoint, ReceiverInjector, AppInjector, SleepModeReceiverInjector, RecoverReceiverInjector, ViewsFactory.ViewsFactoryProvider, ClocksProviderInjector, EventsProviderInjector, TimeWidgetInjector, TimersWidgetProviderInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
