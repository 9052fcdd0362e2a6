/*
 * Builds the app's object graph with Dagger Hilt. AppComponentImpl holds one cached provider for
 * each application-wide object, and each provider is backed by a SwitchingProvider case that
 * builds the object from the application context, the dispatcher module and other cached objects.
 * Child components for retained activities, activities, fragments, view models and services keep a
 * reference to the application component and read its providers; receivers and BaseApp are filled
 * by it directly. View models are looked up by class name, and a ViewModelComponentImpl map yields
 * a new instance on every get(). Everything starts from AppComponent.builder() with an
 * ApplicationContextModule, and no object is created until a provider's get() first runs.
 */
package app.di;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.alarms.ui.AlarmsFragment;
import app.alarms.ui.AlarmsViewModelClassName;
import app.billing.BillingDataSource;
import app.billing.BillingViewModelLookup;
import app.di2.ActionPendingIntentProvider;
import app.di2.AlarmManagerProvider;
import app.di2.AlarmNotificationFactory;
import app.di2.AlarmReminderNotificationFactory;
import app.di2.AlarmsContentIntentFactory;
import app.di2.CancelPendingIntentProvider;
import app.di2.CanceledAlarmDaoProvider;
import app.di2.CanceledAlarmsDbProvider;
import app.di2.DefaultDispatcherProvider;
import app.di2.DismissPendingIntentProvider;
import app.di2.DispatcherModule;
import app.di2.EventsDaoProvider;
import app.di2.EventsDbProvider;
import app.di2.HttpClientProvider;
import app.di2.IntentProvider;
import app.di2.IoDispatcherProvider;
import app.di2.MainPendingIntentProvider;
import app.di2.MissedAlarmNotificationFactory;
import app.di2.NoAlarmsReminderFactory;
import app.di2.NoAlarmsWeekdaysFactory;
import app.di2.NoAlarmsWeekendFactory;
import app.di2.NotificationBuilderProvider;
import app.di2.NotificationBuilders;
import app.di2.NotificationChannelBuilderProvider;
import app.di2.NotificationManagerProvider;
import app.di2.PlacesApiProvider;
import app.di2.PlacesClientProvider;
import app.di2.ReschedulePendingIntentProvider;
import app.di2.ScheduleProviderFactory;
import app.di2.SleepModeNotificationFactory;
import app.di2.SleepModeReminderFactory;
import app.di2.SnoozePendingIntentProvider;
import app.di2.StopPendingIntentProvider;
import app.di2.StopwatchFinishIntentFactory;
import app.di2.StopwatchesDaoProvider;
import app.di2.StopwatchesDbProvider;
import app.di2.TimersDaoProvider;
import app.di2.TimersDbProvider;
import app.di2.TimersExpiredNotificationFactory;
import app.firebase.FirebaseRepository;
import app.firebase.MainRepository;
import app.firebase.Tracker;
import app.spotify2.SpotifyRemoteClient;
import app.sound.SoundService;
import billingmodule.DonationDaoProvider;
import billingmodule.LocalBillingDbProvider;
import billingmodule.PremiumStatusDaoProvider;
import billingmodule.SkuDetailsDaoProvider;
import board.BoardFragment;
import board.BoardViewModelClassName;
import challenges.ChallengeTypesFragment;
import dao.CanceledAlarmDao;
import dao.DonationDao;
import dao.PremiumStatusDao;
import dao.SkuDetailsDao;
import dao.StopwatchDao;
import dao.TimerDao;
import events.EventDao;
import api.PlacesApi;
import app.api.TimezoneApi;
import places.ClockPickerRepository;
import repository.PaymentRepository;
import reminders.ReminderNotifications;
import reminders.ReminderReceiverMembersInjector;
import schedule.AlarmScheduler;
import schedule.AlarmScheduler2;
import schedule.BedTimeScheduler;
import stopwatches.StopwatchesFragment;
import stopwatches.StopwatchesViewModelKey;

import com.mk.awake.alarm.AlarmFragment;
import com.mk.awake.alarm.AlarmFragmentKeyProvider;
import com.mk.awake.alarm.AlarmViewModel;
import com.mk.awake.alarm_reminders.ReminderReceiver;
import com.mk.awake.alarm_splash.AlarmSplashActivity;
import com.mk.awake.alarm_splash.AlarmSplashFragment;
import com.mk.awake.alarm_splash.AlarmSplashViewModel;
import com.mk.awake.alarm_splash.AlarmSplashViewModelKeyProvider;
import com.mk.awake.alarm_splash.service.AlarmNotifications;
import com.mk.awake.alarm_splash.service.AlarmSplashReceiver;
import com.mk.awake.alarm_splash.service.AlarmSplashService;
import com.mk.awake.alarm_splash.service.ReceiverMembersInjector;
import com.mk.awake.alarm_splash.service.ServiceMembersInjector;
import com.mk.awake.alarms.AlarmsViewModel;
import com.mk.awake.bases.BaseApp;
import com.mk.awake.bed_time.BedTimeFragment;
import com.mk.awake.bed_time.BedTimeViewModel;
import com.mk.awake.bed_time.BedTimeViewModelKey;
import com.mk.awake.board.BoardViewModel;
import com.mk.awake.challenge.ChallengeFragment;
import com.mk.awake.challenge.ChallengeViewModel;
import com.mk.awake.challenge.ChallengeViewModelKey;
import com.mk.awake.clock.ClockFragment;
import com.mk.awake.clock.ClockViewModel;
import com.mk.awake.clock.ClockViewModelKeyModule;
import com.mk.awake.clock_picker.GalneViaActivity;
import com.mk.awake.clock_picker.GalneViaFragment;
import com.mk.awake.clock_picker.GalneViaViewModel;
import com.mk.awake.clock_picker.GalneViaViewModelKeyModule;
import com.mk.awake.clocks.ClocksFragment;
import com.mk.awake.clocks.ClocksFragmentFieldInjector;
import com.mk.awake.clocks.ClocksViewModel;
import com.mk.awake.clocks.ClocksViewModelKey;
import com.mk.awake.data.room.CanceledAlarmsDB;
import com.mk.awake.data.room.StopwatchesDB;
import com.mk.awake.data.room.TimersDB;
import com.mk.awake.data.room.events.EventsDB;
import com.mk.awake.events.PastEventsFragment;
import com.mk.awake.events.PastEventsViewModel;
import com.mk.awake.events.ViewModelKeyProvider;
import com.mk.awake.main.MainActivity;
import com.mk.awake.main.MainFragment;
import com.mk.awake.main.MainViewModel;
import com.mk.awake.main.MainViewModelKey;
import com.mk.awake.market_challenges.MarketChallengesFragment;
import com.mk.awake.market_challenges.MarketChallengesViewModel;
import com.mk.awake.market_challenges.MarketChallengesViewModelKey;
import com.mk.awake.package_picker.PackagePickerActivity;
import com.mk.awake.package_picker.PackagePickerFragment;
import com.mk.awake.package_picker.PackagePickerViewModel;
import com.mk.awake.settings.SettingsFragment;
import com.mk.awake.settings.SettingsViewModel;
import com.mk.awake.settings.SettingsViewModelKeyProvider;
import com.mk.awake.sleep_mode.SleepModeActivity;
import com.mk.awake.sleep_mode.SleepModeFragment;
import com.mk.awake.sleep_mode.SleepModeViewModel;
import com.mk.awake.sleep_mode.ViewModelNameProvider;
import com.mk.awake.sleep_mode.service.ReceiverFieldInjector;
import com.mk.awake.sleep_mode.service.SleepModeReceiver;
import com.mk.awake.sleep_mode.service.SleepModeService;
import com.mk.awake.sleep_mode.service.SleepNotificationHelper;
import com.mk.awake.sleep_mode.service.ServiceFieldInjector;
import com.mk.awake.splash.SplashActivity;
import com.mk.awake.splash.SplashViewModel;
import com.mk.awake.splash.SplashViewModelKeyProvider;
import com.mk.awake.splash_login.SplashLoginActivity;
import com.mk.awake.splash_login.SplashLoginFragment;
import com.mk.awake.stopwatch_splash.StopwatchNotificationHelper;
import com.mk.awake.stopwatch_splash.StopwatchSplashService;
import com.mk.awake.stopwatch_splash.StopwatchSplashServiceFieldInjector;
import com.mk.awake.stopwatches.StopwatchesViewModel;
import com.mk.awake.timer.TimerFragment;
import com.mk.awake.timers.TimersFragment;
import com.mk.awake.timers.TimersViewModel;
import com.mk.awake.timers.TimersViewModelKey;
import com.mk.awake.timers_splash.TimersNotificationHelper;
import com.mk.awake.timers_splash.TimersSplashService;
import com.mk.awake.timers_splash.TimersSplashServiceFieldInjector;
import com.mk.awake.util.DoNotDisturbController;
import com.mk.awake.util.RecoverReceiver;
import com.mk.awake.util.RecoverReceiverBinder;
import com.mk.awake.util.RemoteComponent;
import com.mk.awake.widgets.clocks.ClocksWidgetProvider;
import com.mk.awake.widgets.clocks.ClocksWidgetService;
import com.mk.awake.widgets.events.EventsWidgetProvider;
import com.mk.awake.widgets.events.EventsWidgetService;
import com.mk.awake.widgets.time.TimeWidgetProvider;
import com.mk.awake.widgets.timers.TimersWidgetProvider;
import com.mk.awake.widgets.timers.TimersWidgetService;
import com.mk.base.billing.BillingViewModel;
import com.mk.base.data.room.LocalBillingDb;
import com.mk.base.pay.PayActivity;
import com.mk.base.pay.PayFragment;
import com.mk.base.pay.PayViewModel;
import com.mk.base.pay.PayViewModelKey;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Entry point for the graph. It holds no state itself, and each component, builder and provider
 * inside it is a private nested class, reached only through builder() and the contract types that
 * the builders return.
 */
public final class AppComponent {

    /**
     * Each call returns a fresh builder with no modules set, and an ApplicationContextModule must
     * be supplied to it before build().
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Collects the two modules that the application component reads. Only applicationContextModule
     * can be set from outside; dispatcherModule falls back to a default inside build().
     */
    public static final class AppComponentBuilder {
        /**
         * Required. Every SwitchingProvider and ViewModelProvider case that needs a Context or an
         * Application reads it through this module after build.
         */
        private ApplicationContextModule applicationContextModule;
        /**
         * Optional. build() fills it in when it is unset, and both dispatcher providers read it on
         * every call.
         */
        private DispatcherModule dispatcherModule;

        private AppComponentBuilder() {
        }

        public AppComponentBuilder applicationContextModule(
                ApplicationContextModule applicationContextModule) {
            // Preconditions.checkNotNull throws NullPointerException for a null module, so a null
            // never reaches build(). Calling this twice keeps only the last module.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public ComponentContracts build() {
            // Throws IllegalStateException when applicationContextModule was never set, before any
            // component object exists.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            // When no DispatcherModule is held, a new one is made here. The component therefore
            // always has a non-null dispatcherModule for DefaultDispatcherProvider and
            // IoDispatcherProvider.
            if (dispatcherModule == null) {
                this.dispatcherModule = new DispatcherModule();
            }
            // Each build() yields a new AppComponentImpl with its own set of cached providers. Two
            // builds from one builder share the modules but not the objects those modules help
            // create, so each component would get its own databases and schedulers.
            return new AppComponentImpl(applicationContextModule, dispatcherModule);
        }
    }

    /**
     * Made by AppComponentImpl.retainedComponentBuilder(). It needs no input, so build() can be
     * called at once, and each call gives a new retained component tied to the same application
     * component.
     */
    private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public FragmentContracts build() {
            // Each build() gives a new ActivityRetainedComponentImpl with its own lifecycle
            // provider.
            return new ActivityRetainedComponentImpl(appComponentImpl);
        }
    }

    /**
     * One builder is made per request in AppComponentImpl.serviceComponentBuilder(), so each
     * builder serves a single service.
     */
    private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        /**
         * Parent component whose cached providers the service component reads when it injects a
         * service.
         */
        private final AppComponentImpl appComponentImpl;

        /**
         * Set by service(); build() refuses to run while it is null.
         */
        private Service service;

        private ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            // Rejects null at once with NullPointerException, instead of failing later in build().
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public ServiceContracts build() {
            // Throws IllegalStateException if service() was never called on this builder.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(appComponentImpl, service);
        }
    }

    /**
     * Component that spans more than a single activity instance. It owns one cached
     * ActivityRetainedLifecycle and hands out activity component builders that carry both it and
     * the application component.
     */
    private static final class ActivityRetainedComponentImpl extends FragmentContracts {
        private final AppComponentImpl appComponentImpl;
        /**
         * Self-reference handed to providers and builders so they can reach this component without
         * an enclosing instance, since every nested class here is static.
         */
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
        private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

        private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck wraps the provider, so the lifecycle object is created on the first
            // getActivityRetainedLifecycle() call and the same instance is returned afterwards for
            // this retained component.
            this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedProvider<>(appComponentImpl, activityRetainedComponentImpl, 0));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Repeated calls still return one object per retained component; a different retained
            // component gets its own.
            return activityRetainedLifecycleProvider.get();
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // Returns a new builder on each call. The activity component it builds shares this
            // retained component, and so shares its lifecycle.
            return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
        }

        /**
         * Single-case provider keyed by switchId. Only id 0 is valid, and it is the only id that
         * initialize() passes.
         */
        private static final class ActivityRetainedProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final int switchId;

            ActivityRetainedProvider(AppComponentImpl appComponentImpl,
                                     ActivityRetainedComponentImpl activityRetainedComponentImpl, int switchId) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.switchId = switchId;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                if (switchId == 0) {
                    // Builds the lifecycle object through its factory. The unchecked cast to T
                    // holds because this provider is only stored as a
                    // Provider<ActivityRetainedLifecycle>.
                    return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                }

                // Any other id fails fast with the id in the error, which exposes a mismatch
                // between the constructor argument and this method at first use.
                throw new AssertionError(switchId);
            }
        }
    }

    /**
     * Gathers the savedStateHandle value for one view model component and passes it to
     * ViewModelComponentImpl.
     */
    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Must be set through savedStateHandle() before build(); there is no default.
         */
        private SavedStateHandle savedStateHandle;

        private ViewModelComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            // A null handle fails here with NullPointerException. A second call replaces the first
            // handle.
            this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public DialogContracts build() {
            // Throws IllegalStateException when no handle was set. Each build makes a new
            // ViewModelComponentImpl, and with it a new set of view model providers.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle);
        }
    }

    /**
     * Per-view-model component. It maps fully qualified view model class names to providers and
     * builds each view model from the application component's cached objects.
     */
    private static final class ViewModelComponentImpl extends DialogContracts {

        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ViewModelComponentImpl viewModelComponentImpl = this;
        /**
         * These providers are not wrapped in DoubleCheck, so every get() on them constructs a new
         * view model instance.
         */
        private Provider<AlarmSplashViewModel> alarmSplashViewModelProvider;
        private Provider<AlarmViewModel> alarmViewModelProvider;
        private Provider<AlarmsViewModel> alarmsViewModelProvider;
        private Provider<BedTimeViewModel> bedTimeViewModelProvider;
        private Provider<BillingViewModel> billingViewModelProvider;
        private Provider<BoardViewModel> boardViewModelProvider;
        private Provider<ChallengeViewModel> challengeViewModelProvider;
        private Provider<GalneViaViewModel> galneViaViewModelProvider;
        private Provider<ClockViewModel> clockViewModelProvider;
        private Provider<ClocksViewModel> clocksViewModelProvider;
        private Provider<MainViewModel> mainViewModelProvider;
        private Provider<MarketChallengesViewModel> marketChallengesViewModelProvider;
        private Provider<PackagePickerViewModel> packagePickerViewModelProvider;
        private Provider<PastEventsViewModel> pastEventsViewModelProvider;
        private Provider<PayViewModel> payViewModelProvider;
        private Provider<SettingsViewModel> settingsViewModelProvider;
        private Provider<SleepModeViewModel> sleepModeViewModelProvider;
        private Provider<SplashViewModel> splashViewModelProvider;
        private Provider<StopwatchesViewModel> stopwatchesViewModelProvider;
        private Provider<TimersViewModel> timersViewModelProvider;

        @SuppressWarnings("unchecked")
        private ViewModelComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandle) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;

            // initialize() runs before the constructor returns, so all twenty provider fields are
            // non-null by the time getHiltViewModelMap() can be called.
            initialize(savedStateHandle);
        }

        /**
         * The numbers here are the switch ids in ViewModelProvider.get(). The field, its number
         * and its case must agree, and getHiltViewModelMap() must list the same field under the
         * class name that case builds.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandle savedStateHandle) {
            // Each provider only stores the three component references and its id. No view model
            // or dependency is touched here, so building this component creates no
            // application-level object.
            this.alarmSplashViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
            this.alarmViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
            this.alarmsViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
            this.bedTimeViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
            this.billingViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
            this.boardViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
            this.challengeViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
            this.galneViaViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
            this.clockViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
            this.clocksViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
            this.mainViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
            this.marketChallengesViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
            this.packagePickerViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
            this.pastEventsViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
            this.payViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
            this.settingsViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
            this.sleepModeViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
            this.splashViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
            this.stopwatchesViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
            this.timersViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // A new map is built on each call. For example, the key
            // "com.mk.awake.clocks.ClocksViewModel" gives clocksViewModelProvider, whose id 9
            // makes get() return a new ClocksViewModel built with the cached FirebaseRepository
            // and the default dispatcher. ImmutableMap's build() throws IllegalArgumentException
            // on a repeated key, so two entries with the same name fail on the first call. The raw
            // Provider casts let typed providers be stored as Provider<ViewModel>.
            return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(20).put("com.mk.awake.alarm_splash.AlarmSplashViewModel", (Provider) alarmSplashViewModelProvider)
                    .put("com.mk.awake.alarm.AlarmViewModel", (Provider) alarmViewModelProvider)
                    .put("com.mk.awake.alarms.AlarmsViewModel", (Provider) alarmsViewModelProvider)
                    .put("com.mk.awake.bed_time.BedTimeViewModel", (Provider) bedTimeViewModelProvider)
                    .put("com.mk.base.billing.BillingViewModel", (Provider) billingViewModelProvider)
                    .put("com.mk.awake.board.BoardViewModel", (Provider) boardViewModelProvider)
                    .put("com.mk.awake.challenge.ChallengeViewModel", (Provider) challengeViewModelProvider)
                    .put("com.mk.awake.clock_picker.GalneViaViewModel", (Provider) galneViaViewModelProvider)
                    .put("com.mk.awake.clock.ClockViewModel", (Provider) clockViewModelProvider)
                    .put("com.mk.awake.clocks.ClocksViewModel", (Provider) clocksViewModelProvider)
                    .put("com.mk.awake.main.MainViewModel", (Provider) mainViewModelProvider)
                    .put("com.mk.awake.market_challenges.MarketChallengesViewModel", (Provider) marketChallengesViewModelProvider)
                    .put("com.mk.awake.package_picker.PackagePickerViewModel", (Provider) packagePickerViewModelProvider)
                    .put("com.mk.awake.events.PastEventsViewModel", (Provider) pastEventsViewModelProvider)
                    .put("com.mk.base.pay.PayViewModel", (Provider) payViewModelProvider)
                    .put("com.mk.awake.settings.SettingsViewModel", (Provider) settingsViewModelProvider)
                    .put("com.mk.awake.sleep_mode.SleepModeViewModel", (Provider) sleepModeViewModelProvider)
                    .put("com.mk.awake.splash.SplashViewModel", (Provider) splashViewModelProvider)
                    .put("com.mk.awake.stopwatches.StopwatchesViewModel", (Provider) stopwatchesViewModelProvider)
                    .put("com.mk.awake.timers.TimersViewModel", (Provider) timersViewModelProvider).build();
        }

        /**
         * Provider shared by all twenty view model bindings. switchId picks the constructor, and
         * the component references give access to the application-level providers and to the
         * per-component helper methods.
         */
        private static final class ViewModelProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final ViewModelComponentImpl viewModelComponentImpl;
            private final int switchId;

            ViewModelProvider(AppComponentImpl appComponentImpl,
                              ActivityRetainedComponentImpl activityRetainedComponentImpl,
                              ViewModelComponentImpl viewModelComponentImpl, int switchId) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.switchId = switchId;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Ids 0 to 19 match the order of the assignments in initialize(). Any id outside
                // that range reaches the default branch.
                switch (switchId) {
                    case 0:
                        // The context comes from ApplicationContextModule on each call, so the
                        // view model holds the application context rather than an activity.
                        return (T) new AlarmSplashViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 1:
                        // Gets the Application object rather than a Context, plus the cached
                        // repository, alarm scheduler and sound service. Only the dispatcher call
                        // is repeated on each get().
                        return (T) new AlarmViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule),
                                appComponentImpl.firebaseRepository.get(), appComponentImpl.alarmScheduler.get(),
                                appComponentImpl.soundService.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    case 2:
                        // Takes both the default and the IO dispatcher. The other view models here
                        // take at most the default one.
                        return (T) new AlarmsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                appComponentImpl.firebaseRepository.get(), appComponentImpl.alarmScheduler.get(),
                                appComponentImpl.bedTimeScheduler.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule),
                                IoDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    case 3:
                        return (T) new BedTimeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule),
                                appComponentImpl.firebaseRepository.get(), appComponentImpl.bedTimeScheduler.get(),
                                appComponentImpl.soundService.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    case 4:
                        // getBillingDataSource() builds a new BillingDataSource for this view
                        // model only, although the three billing DAOs inside it are the shared
                        // cached ones.
                        return (T) new BillingViewModel(viewModelComponentImpl.getBillingDataSource());
                    case 5:
                        return (T) new BoardViewModel(appComponentImpl.firebaseRepository.get(),
                                appComponentImpl.alarmScheduler.get(), appComponentImpl.bedTimeScheduler.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    case 6:
                        return (T) new ChallengeViewModel(appComponentImpl.firebaseRepository.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    case 7:
                        return (T) new GalneViaViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                appComponentImpl.firebaseRepository.get(),
                                appComponentImpl.galneViaRepository.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    case 8:
                        return (T) new ClockViewModel(appComponentImpl.firebaseRepository.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    case 9:
                        return (T) new ClocksViewModel(appComponentImpl.firebaseRepository.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    case 10:
                        // MainViewModel receives its own BillingDataSource from a separate
                        // getBillingDataSource() call, so it never shares that object with a
                        // BillingViewModel made by case 4.
                        return (T) new MainViewModel(appComponentImpl.firebaseRepository.get(),
                                viewModelComponentImpl.getBillingDataSource());
                    case 11:
                        // MarketChallengesViewModel and SleepModeViewModel (case 16) take no
                        // arguments, so their get() touches no application-level provider.
                        return (T) new MarketChallengesViewModel();
                    case 12:
                        return (T) new PackagePickerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 13:
                        return (T) new PastEventsViewModel(appComponentImpl.tracker.get());
                    case 14:
                        return (T) new PayViewModel(appComponentImpl.paymentRepository.get());
                    case 15:
                        // getRepository() gives each SettingsViewModel a new MainRepository
                        // wrapped around the shared canceled-alarm, timer and stopwatch DAOs. The
                        // first SettingsViewModel also forces creation of both alarm schedulers,
                        // the bed time scheduler and both notification helpers if nothing earlier
                        // has needed them.
                        return (T) new SettingsViewModel(appComponentImpl.firebaseRepository.get(),
                                viewModelComponentImpl.getRepository(), appComponentImpl.alarmScheduler.get(),
                                appComponentImpl.bedTimeScheduler.get(), appComponentImpl.alarmScheduler2.get(),
                                appComponentImpl.stopwatchNotificationHelper.get(),
                                appComponentImpl.timersNotificationHelper.get());
                    case 16:
                        return (T) new SleepModeViewModel();
                    case 17:
                        return (T) new SplashViewModel(appComponentImpl.firebaseRepository.get());
                    case 18:
                        // StopwatchesViewModel and TimersViewModel (case 19) have the same shape
                        // and differ only in the DAO they receive.
                        return (T) new StopwatchesViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                appComponentImpl.firebaseRepository.get(), appComponentImpl.stopwatchDao.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    case 19:
                        return (T) new TimersViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                appComponentImpl.firebaseRepository.get(), appComponentImpl.timerDao.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    default:
                        // Reached only if a provider is made with an id above 19 or below 0. The
                        // AssertionError carries that id.
                        throw new AssertionError(switchId);
                }
            }
        }

        /**
         * Builds a new MainRepository on each call. The DAO providers behind it are cached, so
         * every repository made here reads the same DAO instances. The first get() on
         * canceledAlarmDao also creates the canceled alarms database object through its own cached
         * provider.
         */
        private MainRepository getRepository() {
            return new MainRepository(appComponentImpl.canceledAlarmDao.get(),
                    appComponentImpl.timerDao.get(),
                    appComponentImpl.stopwatchDao.get());
        }

        /**
         * Builds a new BillingDataSource on each call from the application context and the three
         * cached billing DAOs. All three DAOs come from one cached LocalBillingDb, so every data
         * source made here works on the same database object.
         */
        private BillingDataSource getBillingDataSource() {
            return new BillingDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                    appComponentImpl.donationDao.get(),
                    appComponentImpl.premiumStatusDao.get(),
                    appComponentImpl.skuDetailsDao.get());
        }
    }

    /**
     * Takes the activity from the caller and passes it to ActivityComponentImpl, together with the
     * application and retained components that the parent builder held.
     */
    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private Activity activity;

        private ActivityComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // A null activity fails here with NullPointerException.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ScreenContracts build() {
            // Throws IllegalStateException if activity() was not called before build().
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
        }
    }

    /**
     * Made only by ActivityComponentImpl.fragmentComponentBuilder(), so each fragment component
     * sees the activity component it was requested from.
     */
    private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;

        private Fragment fragment;

        private FragmentComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            // Rejects null with NullPointerException.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public ActivityContracts build() {
            // Throws IllegalStateException when fragment() was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
        }
    }

    /**
     * Fragment-level component. It hands view model factory creation to its activity component and
     * injects fields only for ClocksFragment.
     */
    private static final class FragmentComponentImpl extends ActivityContracts {
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;
        private final FragmentComponentImpl fragmentComponentImpl = this;

        private FragmentComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl, Fragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Because of this delegation, fragments resolve view models through the same allowed
            // class names and the same application component as their activity, but each call
            // still makes a new factory.
            return activityComponentImpl.getHiltInternalFactoryFactory();
        }

        /**
         * This method and the other empty inject methods below set no fields on the fragment they
         * receive. Only ClocksFragment gets a value in this component.
         */
        @Override
        public void injectFragment(PackagePickerFragment packagePickerFragment) {

        }

        @Override
        public void inject(ChallengeTypesFragment challengeTypesFragment) {

        }

        @Override
        public void inject(AlarmSplashFragment alarmSplashFragment) {

        }

        @Override
        public void injectMainFragment(MainFragment mainFragment) {

        }

        @Override
        public void inject(SplashLoginFragment splashLoginFragment) {

        }

        @Override
        public void inject(TimerFragment timerFragment) {

        }

        @Override
        public void inject(TimersFragment timersFragment) {

        }

        @Override
        public void inject(ChallengeFragment challengeFragment) {

        }

        @Override
        public void inject(PayFragment payFragment) {

        }

        @Override
        public void inject(SleepModeFragment sleepModeFragment) {

        }

        @Override
        public void onAlarmFragment(AlarmFragment alarmFragment) {

        }

        @Override
        public void inject(StopwatchesFragment stopwatchesFragment) {

        }

        @Override
        public void inject(AlarmsFragment alarmsFragment) {

        }

        @Override
        public void inject(BoardFragment boardFragment) {

        }

        @Override
        public void inject(ClockFragment clockFragment) {

        }

        @Override
        public void inject(PastEventsFragment pastEventsFragment) {

        }

        @Override
        public void inject(SettingsFragment settingsFragment) {

        }

        @Override
        public void inject(GalneViaFragment galneViaFragment) {

        }

        @Override
        public void inject(BedTimeFragment bedTimeFragment) {

        }

        @Override
        public void inject(MarketChallengesFragment marketChallengesFragment) {

        }

        @Override
        public void inject(ClocksFragment clocksFragment) {
            // Hands the fragment the cached RemoteComponent through
            // ClocksFragmentFieldInjector.setViewModelFactory. The first such call creates that
            // object if nothing else has.
            ClocksFragmentFieldInjector.setViewModelFactory(clocksFragment,
                    appComponentImpl.remoteComponent.get());
        }
    }

    /**
     * Activity-level component. It builds the view model factory for the activity and hands out
     * fragment component builders; its activity inject methods set no fields.
     */
    private static final class ActivityComponentImpl extends ScreenContracts {
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl = this;

        private ActivityComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Each call makes a new ViewModelComponentBuilder, so the factory can build a fresh
            // view model component for each request. The view model names the factory may serve
            // come from getHiltViewModelClasses().
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), getHiltViewModelClasses(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
        }

        /**
         * Like the other activity inject methods here, this leaves the activity unchanged.
         */
        @Override
        public void inject(SplashLoginActivity splashLoginActivity) {

        }

        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {

        }

        @Override
        public void injectActivity(PackagePickerActivity packagePickerActivity) {

        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {

        }

        @Override
        public void inject(GalneViaActivity galneViaActivity) {

        }

        @Override
        public void inject(SleepModeActivity sleepModeActivity) {

        }

        @Override
        public void inject(PayActivity payActivity) {

        }

        @Override
        public void inject(AlarmSplashActivity alarmSplashActivity) {

        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            // Passes this component as the fragment's parent, so the fragment component's
            // getHiltInternalFactoryFactory() reaches back here.
            return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
        }

        // Class names of the view models this activity's factory may create.
        @SuppressWarnings("unchecked")
        public Set<String> getHiltViewModelClasses() {
            // Six keys are passed one by one and fourteen in the array, 6 + 14 = 20, the same
            // count as the map built in ViewModelComponentImpl.getHiltViewModelMap(). These names
            // come from each view model's key helper, while the map uses literals. The set and the
            // map must name exactly the same classes.
            return ImmutableSet.of(AlarmSplashViewModelKeyProvider.getKey(), AlarmFragmentKeyProvider.getKey(), AlarmsViewModelClassName.getClassName(), BedTimeViewModelKey.viewModelKey(), BillingViewModelLookup.getClassName(), BoardViewModelClassName.getClassName(), new String[]{ChallengeViewModelKey.viewModelKey(), GalneViaViewModelKeyModule.provideViewModelKey(), ClockViewModelKeyModule.provideViewModelKey(), ClocksViewModelKey.getViewModelKey(), MainViewModelKey.getKey(), MarketChallengesViewModelKey.getViewModelKey(), com.mk.awake.package_picker.ViewModelKeyProvider.getViewModelKey(), ViewModelKeyProvider.getViewModelKey(), PayViewModelKey.getKey(), SettingsViewModelKeyProvider.getViewModelKey(), ViewModelNameProvider.getViewModelName(), SplashViewModelKeyProvider.getKey(), StopwatchesViewModelKey.getViewModelKey(), TimersViewModelKey.viewModelKey()});
        }
    }

    /**
     * Service-level component. It fills the fields of AlarmSplashService, SleepModeService,
     * StopwatchSplashService and TimersSplashService from the application component's cached
     * providers; the widget service inject methods set nothing.
     */
    private static final class ServiceComponentImpl extends ServiceContracts {
        private final AppComponentImpl appComponentImpl;
        private final ServiceComponentImpl serviceComponentImpl = this;

        private ServiceComponentImpl(AppComponentImpl appComponentImpl, Service service) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * The clocks, timers and events widget services pass through this component without any
         * field being set.
         */
        @Override
        public void injectService(ClocksWidgetService clocksWidgetService) {

        }

        @Override
        public void injectService(AlarmSplashService alarmSplashService) {
            // The public entry hands off to a private helper that returns the same service, so the
            // field setters stay in one place.
            injectAlarmSplashService(alarmSplashService);
        }

        @Override
        public void injectService(TimersWidgetService timersWidgetService) {

        }

        @Override
        public void inject(SleepModeService sleepModeService) {
            injectSleepModeService(sleepModeService);
        }

        @Override
        public void inject(StopwatchSplashService stopwatchSplashService) {
            injectStopwatchSplashService(stopwatchSplashService);
        }

        @Override
        public void inject(TimersSplashService timersSplashService) {
            injectTimersSplashService(timersSplashService);
        }

        @Override
        public void injectService(EventsWidgetService eventsWidgetService) {

        }

        /**
         * Sets six fields through ServiceMembersInjector. The first call creates the repository,
         * scheduler, notifications, sound service and tracker if nothing else has, and later
         * services reuse the same cached objects.
         */
        private AlarmSplashService injectAlarmSplashService(AlarmSplashService alarmSplashService) {
            ServiceMembersInjector.injectRepository(alarmSplashService,
                    appComponentImpl.firebaseRepository.get());
            ServiceMembersInjector.injectTarget(alarmSplashService,
                    appComponentImpl.alarmScheduler.get());
            ServiceMembersInjector.injectNotifications(alarmSplashService,
                    appComponentImpl.alarmNotifications.get());
            ServiceMembersInjector.injectSettings(alarmSplashService,
                    appComponentImpl.soundService.get());
            ServiceMembersInjector.injectTimer(alarmSplashService,
                    appComponentImpl.tracker.get());
            // AlarmSplashService gets the default dispatcher, while TimersSplashService below gets
            // the main dispatcher.
            ServiceMembersInjector.injectServiceState(alarmSplashService,
                    DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
            return alarmSplashService;
        }

        /**
         * Sets five fields on SleepModeService. The do-not-disturb controller is handed out only
         * here, so the first sleep mode service injection is what creates it.
         */
        private SleepModeService injectSleepModeService(SleepModeService sleepModeService) {
            ServiceFieldInjector.setController(sleepModeService,
                    appComponentImpl.firebaseRepository.get());
            ServiceFieldInjector.setNotificationHelper(sleepModeService,
                    appComponentImpl.sleepNotificationHelper.get());
            ServiceFieldInjector.setTimer(sleepModeService,
                    appComponentImpl.soundService.get());
            ServiceFieldInjector.setPreferences(sleepModeService,
                    appComponentImpl.doNotDisturbController.get());
            ServiceFieldInjector.setTracker(sleepModeService,
                    appComponentImpl.tracker.get());
            return sleepModeService;
        }

        /**
         * Sets three fields. The stopwatch notification helper is the same cached instance that
         * SettingsViewModel receives, so both work with one shared object.
         */
        private StopwatchSplashService injectStopwatchSplashService(
                StopwatchSplashService stopwatchSplashService) {
            StopwatchSplashServiceFieldInjector.setStopwatchController(stopwatchSplashService,
                    appComponentImpl.firebaseRepository.get());
            StopwatchSplashServiceFieldInjector.setStopwatchTicker(stopwatchSplashService,
                    appComponentImpl.stopwatchDao.get());
            StopwatchSplashServiceFieldInjector.setNotificationHelper(stopwatchSplashService,
                    appComponentImpl.stopwatchNotificationHelper.get());
            return stopwatchSplashService;
        }

        private TimersSplashService injectTimersSplashService(
                TimersSplashService timersSplashService) {
            TimersSplashServiceFieldInjector.injectRepository(timersSplashService,
                    appComponentImpl.firebaseRepository.get());
            TimersSplashServiceFieldInjector.injectTimerDao(timersSplashService,
                    appComponentImpl.timerDao.get());
            TimersSplashServiceFieldInjector.injectNotificationHelper(timersSplashService,
                    appComponentImpl.timersNotificationHelper.get());
            TimersSplashServiceFieldInjector.injectSoundService(timersSplashService,
                    appComponentImpl.soundService.get());
            // This dispatcher comes from IoDispatcherProvider. Like every dispatcher in this
            // component, it is requested from the module on each injection rather than cached.
            TimersSplashServiceFieldInjector.injectDispatcher(timersSplashService,
                    IoDispatcherProvider.provide(appComponentImpl.dispatcherModule));
            return timersSplashService;
        }
    }

    // Creates the application-wide binding selected by switchId.
    private static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Application component whose provider fields each case reads. The fields are read at
         * get() time, so they only need to be assigned before the first get().
         */
        private final AppComponentImpl appComponentImpl;
        private final int switchId;

        SwitchingProvider(AppComponentImpl appComponentImpl,
                          int switchId) {
            this.appComponentImpl = appComponentImpl;
            this.switchId = switchId;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Ids run from 0 to 55, and each id is wrapped by exactly one DoubleCheck field in
            // AppComponentImpl.initialize(), so each case runs at most once per application
            // component.
            switch (switchId) {
                case 0:
                    // Needs the notification manager and three reminder builders, and the first
                    // get() here creates all four through their cached providers.
                    return (T) new ReminderNotifications(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.notificationManager.get(),
                            appComponentImpl.noAlarmsReminderBuilder.get(),
                            appComponentImpl.noAlarmsWeekendBuilder.get(),
                            appComponentImpl.noAlarmsWeekdaysBuilder.get());
                case 1:
                    // Returns the NotificationManager for the application context. Because it is
                    // cached, every helper below that takes a notification manager gets this same
                    // object.
                    return (T) NotificationManagerProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 2:
                    // Cases 2, 4 and 5 all read alarmsContentIntent, which case 3 creates once and
                    // caches, so the three reminder builders carry the same content PendingIntent.
                    return (T) NoAlarmsReminderFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.alarmsContentIntent.get());
                case 3:
                    return (T) AlarmsContentIntentFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 4:
                    return (T) NoAlarmsWeekendFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.alarmsContentIntent.get());
                case 5:
                    return (T) NoAlarmsWeekdaysFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.alarmsContentIntent.get());
                case 6:
                    // The first get() creates its graph in argument order. It takes the context,
                    // then FirebaseRepository (which first creates RemoteComponent), then the
                    // canceled-alarms database and DAO, then AlarmManager and AlarmScheduler2. The
                    // later alarmManager and remoteComponent calls return those cached objects.
                    return (T) new AlarmScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.firebaseRepository.get(),
                            appComponentImpl.canceledAlarmDao.get(),
                            appComponentImpl.alarmScheduler2.get(),
                            appComponentImpl.alarmManager.get(),
                            appComponentImpl.remoteComponent.get(),
                            DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                case 7:
                    // FirebaseRepository depends on RemoteComponent, and case 8 depends only on
                    // the context, so the chain stops there.
                    return (T) new FirebaseRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.remoteComponent.get());
                case 8:
                    return (T) new RemoteComponent(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 9:
                    // The database comes before the DAO: canceledAlarmsDb is resolved first, and
                    // every DAO from it refers to that one cached database. The timers,
                    // stopwatches, events and billing cases follow the same pairing.
                    return (T) CanceledAlarmDaoProvider.provide(appComponentImpl.canceledAlarmsDb.get());
                case 10:
                    return (T) CanceledAlarmsDbProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 11:
                    // AlarmScheduler2 and AlarmScheduler (case 6) both receive the same cached
                    // AlarmManager.
                    return (T) new AlarmScheduler2(appComponentImpl.alarmManager.get());
                case 12:
                    return (T) AlarmManagerProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 13:
                    // Combines the notification manager with three separate builders. Each builder
                    // is cached, so every user of AlarmNotifications shares them.
                    return (T) new AlarmNotifications(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.notificationManager.get(),
                            appComponentImpl.alarmNotificationBuilder.get(),
                            appComponentImpl.missedAlarmNotificationBuilder.get(),
                            appComponentImpl.alarmReminderNotificationBuilder.get());
                case 14:
                    return (T) AlarmNotificationFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 15:
                    return (T) MissedAlarmNotificationFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 16:
                    return (T) AlarmReminderNotificationFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 17:
                    // Tracker is built on the events DAO, which in turn needs the events database
                    // from case 19.
                    return (T) new Tracker(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.eventDao.get());
                case 18:
                    return (T) EventsDaoProvider.provide(appComponentImpl.eventsDb.get());
                case 19:
                    return (T) EventsDbProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 20:
                    // BedTimeScheduler shares FirebaseRepository and AlarmManager with
                    // AlarmScheduler, but does not take the canceled alarm DAO or AlarmScheduler2.
                    return (T) new BedTimeScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.firebaseRepository.get(),
                            appComponentImpl.alarmManager.get(),
                            DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                case 21:
                    // Sleep mode notifications use their own two builders from cases 22 and 23,
                    // plus the shared notification manager.
                    return (T) new SleepNotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.notificationManager.get(),
                            appComponentImpl.sleepModeNotificationBuilder.get(),
                            appComponentImpl.sleepModeReminderBuilder.get());
                case 22:
                    return (T) SleepModeNotificationFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 23:
                    return (T) SleepModeReminderFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 24:
                    // SoundService receives the spotifyRemoteClient field, which is backed by case
                    // 25.
                    return (T) new SoundService(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.spotifyRemoteClient.get());
                case 25:
                    return (T) PlacesClientProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 26:
                    // Cases 26, 28 and 29 all read localBillingDb, so the donation, premium status
                    // and SKU details DAOs come from one database object created by case 27.
                    return (T) DonationDaoProvider.provide(appComponentImpl.localBillingDb.get());
                case 27:
                    return (T) LocalBillingDbProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 28:
                    return (T) PremiumStatusDaoProvider.provide(appComponentImpl.localBillingDb.get());
                case 29:
                    return (T) SkuDetailsDaoProvider.provide(appComponentImpl.localBillingDb.get());
                case 30:
                    // Uses placesDataSource (case 31) and timeZoneDataSource (case 33), and both
                    // are built from the one cached HTTP client from case 32.
                    return (T) new ClockPickerRepository(appComponentImpl.placesDataSource.get(),
                            appComponentImpl.timeZoneDataSource.get());
                case 31:
                    return (T) PlacesApiProvider.provide(appComponentImpl.httpClient.get());
                case 32:
                    // Takes no arguments. Because the result is cached, cases 31 and 33 share the
                    // same OkHttpClient.
                    return (T) HttpClientProvider.provide();
                case 33:
                    return (T) ScheduleProviderFactory.create(appComponentImpl.httpClient.get());
                case 34:
                    return (T) new PaymentRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 35:
                    return (T) TimersDaoProvider.provide(appComponentImpl.timersDb.get());
                case 36:
                    return (T) TimersDbProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 37:
                    return (T) StopwatchesDaoProvider.provide(appComponentImpl.stopwatchesDb.get());
                case 38:
                    return (T) StopwatchesDbProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 39:
                    // Needs eight inputs: the context, the notification manager, the stopwatch
                    // builder and five PendingIntents from cases 42 to 46. The builder from case
                    // 40 itself pulls in the dismiss intent from case 41.
                    return (T) new StopwatchNotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.notificationManager.get(),
                            appComponentImpl.stopwatchNotificationBuilder.get(),
                            appComponentImpl.pausePendingIntent.get(),
                            appComponentImpl.resumePendingIntent.get(),
                            appComponentImpl.lapPendingIntent.get(),
                            appComponentImpl.finishPendingIntent.get(),
                            appComponentImpl.resetPendingIntent.get());
                case 40:
                    // The builder is cached, so each get() returns the same mutable
                    // NotificationCompat.Builder object.
                    return (T) NotificationBuilderProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.dismissPendingIntent.get());
                case 41:
                    return (T) DismissPendingIntentProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 42:
                    return (T) SnoozePendingIntentProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 43:
                    return (T) ReschedulePendingIntentProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 44:
                    return (T) MainPendingIntentProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 45:
                    return (T) StopwatchFinishIntentFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 46:
                    return (T) StopPendingIntentProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 47:
                    // Takes two builders, each with its own channel, a cancel PendingIntent from
                    // case 53 and a plain Intent from case 54; timersDeleteIntent is a
                    // Provider<Intent>, not a PendingIntent.
                    return (T) new TimersNotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.notificationManager.get(),
                            appComponentImpl.timersNotificationBuilder.get(),
                            appComponentImpl.timersExpiredNotificationBuilder.get(),
                            appComponentImpl.timersCancelPendingIntent.get(),
                            appComponentImpl.timersDeleteIntent.get());
                case 48:
                    // Resolving this builder first creates actionPendingIntent (case 49) and then
                    // the timers channel (case 50), which is given the notification manager.
                    return (T) NotificationChannelBuilderProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.actionPendingIntent.get(),
                            appComponentImpl.timersChannel.get());
                case 49:
                    return (T) ActionPendingIntentProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 50:
                    // The channel is created through the NotificationBuilders singleton instance.
                    // Because the result is cached, the channel is made once per component.
                    return (T) NotificationBuilders.INSTANCE.createTimersChannel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.notificationManager.get());
                case 51:
                    // Shares actionPendingIntent with case 48 but uses its own expired-timer
                    // channel from case 52.
                    return (T) TimersExpiredNotificationFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.actionPendingIntent.get(),
                            appComponentImpl.timersExpiredChannel.get());
                case 52:
                    return (T) NotificationBuilders.INSTANCE.createTimersExpiredChannel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                            appComponentImpl.notificationManager.get());
                case 53:
                    return (T) CancelPendingIntentProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 54:
                    return (T) IntentProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                case 55:
                    return (T) new DoNotDisturbController(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                default:
                    // Any id outside 0 to 55 fails with an AssertionError naming the id, on the
                    // first get() of the field that wraps it.
                    throw new AssertionError(switchId);
            }
        }
    }

    /**
     * Root component. It holds the two modules and every cached application-level provider, builds
     * the child component builders, and injects the application, the receivers and the widget
     * providers.
     */
    private static final class AppComponentImpl extends ComponentContracts {
        //Nonnull
        private final DispatcherModule dispatcherModule;
        //Nonnull
        private final ApplicationContextModule applicationContextModule;
        /**
         * Passed to every SwitchingProvider and child builder so they can read this component's
         * fields.
         */
        private final AppComponentImpl appComponentImpl = this;
        /**
         * Every Provider field below is a DoubleCheck around one SwitchingProvider id, so get()
         * returns one instance per component. The field order here does not match the id order.
         */
        private Provider<SleepNotificationHelper> sleepNotificationHelper;
        private Provider<SpotifyRemoteClient> spotifyRemoteClient;
        private Provider<SoundService> soundService;
        private Provider<LocalBillingDb> localBillingDb;
        private Provider<DonationDao> donationDao;
        private Provider<PremiumStatusDao> premiumStatusDao;
        private Provider<SkuDetailsDao> skuDetailsDao;
        private Provider<okhttp3.OkHttpClient> httpClient;
        private Provider<PlacesApi> placesDataSource;
        private Provider<TimezoneApi> timeZoneDataSource;
        private Provider<ClockPickerRepository> galneViaRepository;
        private Provider<PaymentRepository> paymentRepository;
        private Provider<TimersDB> timersDb;
        private Provider<TimerDao> timerDao;
        private Provider<StopwatchesDB> stopwatchesDb;
        private Provider<StopwatchDao> stopwatchDao;
        private Provider<PendingIntent> dismissPendingIntent;
        private Provider<NotificationCompat.Builder> stopwatchNotificationBuilder;
        private Provider<PendingIntent> pausePendingIntent;
        private Provider<PendingIntent> resumePendingIntent;
        private Provider<PendingIntent> lapPendingIntent;
        private Provider<PendingIntent> finishPendingIntent;
        private Provider<PendingIntent> resetPendingIntent;
        private Provider<StopwatchNotificationHelper> stopwatchNotificationHelper;
        private Provider<PendingIntent> actionPendingIntent;
        private Provider<NotificationChannel> timersChannel;
        private Provider<NotificationCompat.Builder> timersNotificationBuilder;
        private Provider<NotificationChannel> timersExpiredChannel;
        private Provider<NotificationCompat.Builder> timersExpiredNotificationBuilder;
        private Provider<NotificationManager> notificationManager;
        private Provider<PendingIntent> timersCancelPendingIntent;
        private Provider<PendingIntent> alarmsContentIntent;
        private Provider<Intent> timersDeleteIntent;
        private Provider<NotificationCompat.Builder> noAlarmsReminderBuilder;
        private Provider<TimersNotificationHelper> timersNotificationHelper;
        private Provider<NotificationCompat.Builder> noAlarmsWeekendBuilder;
        private Provider<DoNotDisturbController> doNotDisturbController;
        private Provider<NotificationCompat.Builder> noAlarmsWeekdaysBuilder;
        private Provider<ReminderNotifications> reminderNotifications;
        private Provider<RemoteComponent> remoteComponent;
        private Provider<FirebaseRepository> firebaseRepository;
        private Provider<CanceledAlarmsDB> canceledAlarmsDb;
        private Provider<CanceledAlarmDao> canceledAlarmDao;
        private Provider<AlarmManager> alarmManager;
        private Provider<AlarmScheduler2> alarmScheduler2;
        private Provider<AlarmScheduler> alarmScheduler;
        private Provider<NotificationCompat.Builder> alarmNotificationBuilder;
        private Provider<NotificationCompat.Builder> missedAlarmNotificationBuilder;
        private Provider<NotificationCompat.Builder> alarmReminderNotificationBuilder;
        private Provider<AlarmNotifications> alarmNotifications;
        private Provider<EventsDB> eventsDb;
        private Provider<EventDao> eventDao;
        private Provider<Tracker> tracker;
        private Provider<BedTimeScheduler> bedTimeScheduler;
        private Provider<NotificationCompat.Builder> sleepModeNotificationBuilder;
        private Provider<NotificationCompat.Builder> sleepModeReminderBuilder;

        /**
         * The modules are stored before initialize(), so no provider can see a null module.
         * initialize() only wires providers and creates nothing.
         */
        private AppComponentImpl(ApplicationContextModule applicationContextModuleParam, DispatcherModule dispatcherModuleParam) {
            this.applicationContextModule = applicationContextModuleParam;
            this.dispatcherModule = dispatcherModuleParam;

            initialize(applicationContextModuleParam, dispatcherModuleParam);
        }

        // Every binding is created lazily once and then cached.
        private void initialize(ApplicationContextModule applicationContextModuleParam, DispatcherModule dispatcherModuleParam) {
            // The assignment order follows dependencies, though correctness does not rest on it:
            // each SwitchingProvider reads fields only inside get(), and no get() runs until the
            // constructor has finished.
            this.notificationManager = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 1));
            this.alarmsContentIntent = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 3));
            this.noAlarmsReminderBuilder = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 2));
            this.noAlarmsWeekendBuilder = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 4));
            this.noAlarmsWeekdaysBuilder = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 5));
            // reminderNotifications (id 0) is assigned after the four providers it depends on.
            this.reminderNotifications = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 0));
            this.remoteComponent = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 8));
            this.firebaseRepository = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 7));
            this.canceledAlarmsDb = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 10));
            this.canceledAlarmDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 9));
            this.alarmManager = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 12));
            this.alarmScheduler2 = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 11));
            // alarmScheduler (id 6) comes after the providers that case 6 reads: remoteComponent,
            // firebaseRepository, the canceled-alarm pair, alarmManager and alarmScheduler2.
            this.alarmScheduler = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 6));
            this.alarmNotificationBuilder = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 14));
            this.missedAlarmNotificationBuilder = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 15));
            this.alarmReminderNotificationBuilder = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 16));
            this.alarmNotifications = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 13));
            this.eventsDb = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 19));
            this.eventDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 18));
            this.tracker = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 17));
            this.bedTimeScheduler = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 20));
            this.sleepModeNotificationBuilder = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 22));
            this.sleepModeReminderBuilder = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 23));
            this.sleepNotificationHelper = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 21));
            this.spotifyRemoteClient = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 25));
            this.soundService = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 24));
            this.localBillingDb = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 27));
            this.donationDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 26));
            this.premiumStatusDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 28));
            this.skuDetailsDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 29));
            this.httpClient = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 32));
            this.placesDataSource = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 31));
            this.timeZoneDataSource = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 33));
            this.galneViaRepository = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 30));
            this.paymentRepository = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 34));
            this.timersDb = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 36));
            this.timerDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 35));
            this.stopwatchesDb = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 38));
            this.stopwatchDao = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 37));
            this.dismissPendingIntent = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 41));
            this.stopwatchNotificationBuilder = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 40));
            this.pausePendingIntent = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 42));
            this.resumePendingIntent = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 43));
            this.lapPendingIntent = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 44));
            this.finishPendingIntent = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 45));
            this.resetPendingIntent = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 46));
            this.stopwatchNotificationHelper = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 39));
            this.actionPendingIntent = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 49));
            this.timersChannel = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 50));
            this.timersNotificationBuilder = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 48));
            this.timersExpiredChannel = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 52));
            this.timersExpiredNotificationBuilder = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 51));
            this.timersCancelPendingIntent = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 53));
            this.timersDeleteIntent = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 54));
            this.timersNotificationHelper = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 47));
            this.doNotDisturbController = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 55));
        }

        @Override
        public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
            // The service component built from this reads this component's cached providers, so
            // services share single instances with view models and receivers.
            return new ServiceComponentBuilder(appComponentImpl);
        }

        @Override
        public void inject(RecoverReceiver recoverReceiver) {
            // Receivers are injected by this component directly, without a child component, so
            // they get the same cached schedulers as BaseApp.
            injectRecoverReceiver(recoverReceiver);
        }

        /**
         * The widget provider inject methods here set no fields.
         */
        @Override
        public void injectProvider(ClocksWidgetProvider clocksWidgetProvider) {

        }

        @Override
        public void inject(ReminderReceiver reminderReceiver) {
            injectReminderReceiver(reminderReceiver);
        }

        @Override
        public void injectWidget(TimeWidgetProvider timeWidgetProvider) {

        }

        @Override
        public void inject(SleepModeReceiver sleepModeReceiver) {
            injectSleepModeReceiver(sleepModeReceiver);
        }

        @Override
        public void injectProvider(TimersWidgetProvider timersWidgetProvider) {

        }

        @Override
        public FirebaseRepository getFactory() {
            // Returns the cached FirebaseRepository, creating it and RemoteComponent on the first
            // call.
            return firebaseRepository.get();
        }

        @Override
        public void injectProvider(EventsWidgetProvider eventsWidgetProvider) {

        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Returns an empty immutable set, so no Boolean is supplied for this setting.
            return ImmutableSet.of();
        }

        @Override
        public void injectReceiver(AlarmSplashReceiver alarmReceiver) {
            // Follows the same pattern as the other receiver methods: the private helper sets the
            // fields and returns the receiver.
            injectAlarmSplashReceiver(alarmReceiver);
        }

        @Override
        public void inject(BaseApp baseApp) {
            injectBaseApp(baseApp);
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call makes a new retained component builder bound to this application
            // component.
            return new ActivityRetainedComponentBuilder(appComponentImpl);
        }

        /**
         * Sets four fields. AlarmSplashReceiver shares alarmScheduler, alarmNotifications and
         * tracker with AlarmSplashService, but gets RemoteComponent where the service gets the
         * repository and the sound service.
         */
        private AlarmSplashReceiver injectAlarmSplashReceiver(AlarmSplashReceiver alarmReceiver) {
            ReceiverMembersInjector.injectTarget(alarmReceiver, alarmScheduler.get());
            ReceiverMembersInjector.injectNotifications(alarmReceiver, alarmNotifications.get());
            ReceiverMembersInjector.injectPreferences(alarmReceiver, remoteComponent.get());
            ReceiverMembersInjector.injectTimer(alarmReceiver, tracker.get());
            return alarmReceiver;
        }

        private BaseApp injectBaseApp(BaseApp baseApp) {
            // Injecting BaseApp creates both schedulers and RemoteComponent if they do not exist
            // yet. For alarmScheduler that means the whole chain traced at case 6 of
            // SwitchingProvider.
            BaseAppSetters.setPrimaryService(baseApp, alarmScheduler.get());
            BaseAppSetters.setSecondaryService(baseApp, bedTimeScheduler.get());
            BaseAppSetters.setPreferences(baseApp, remoteComponent.get());
            return baseApp;
        }

        private RecoverReceiver injectRecoverReceiver(RecoverReceiver recoverReceiver) {
            // RecoverReceiver receives only the two schedulers, the same cached instances that
            // BaseApp and the view models get.
            RecoverReceiverBinder.injectAlarmScheduler(recoverReceiver, alarmScheduler.get());
            RecoverReceiverBinder.injectBedTimeScheduler(recoverReceiver, bedTimeScheduler.get());
            return recoverReceiver;
        }

        private ReminderReceiver injectReminderReceiver(ReminderReceiver reminderReceiver) {
            // Fetching reminderNotifications here runs case 0, which creates the notification
            // manager and the three reminder builders if they do not exist yet.
            ReminderReceiverMembersInjector.injectReminderNotifications(reminderReceiver, reminderNotifications.get());
            return reminderReceiver;
        }

        private SleepModeReceiver injectSleepModeReceiver(SleepModeReceiver sleepModeReceiver) {
            // Sets four fields. The scheduler is bedTimeScheduler, not alarmScheduler, and the
            // notifications object is the cached SleepNotificationHelper shared with
            // SleepModeService.
            ReceiverFieldInjector.setScheduler(sleepModeReceiver, bedTimeScheduler.get());
            ReceiverFieldInjector.setNotifications(sleepModeReceiver, sleepNotificationHelper.get());
            ReceiverFieldInjector.setRemote(sleepModeReceiver, remoteComponent.get());
            ReceiverFieldInjector.setTracker(sleepModeReceiver, tracker.get());
            return sleepModeReceiver;
        }
    }
}
