package app.di;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;

import androidx.fragment.app.Fragment;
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
import billingdb.DonationDao;
import billingdb.PremiumStatusDao;
import billingdb.SkuDetailsDao;
import billingmodule.DonationDaoProvider;
import billingmodule.LocalBillingDbProvider;
import billingmodule.PremiumStatusDaoProvider;
import billingmodule.SkuDetailsDaoProvider;
import board.BoardFragment;
import board.BoardViewModelClassName;
import challenges.ChallengeTypesFragment;
import dao.CanceledAlarmDao;
import dao.StopwatchDao;
import dao.TimerDao;
import events.EventDao;
import payment.PaymentRepository;
import places.ClockPickerRepository;
import places.PlacesDataSource;
import places.TimeZoneDataSource;
import reminders.ReminderNotifications;
import reminders.ReminderReceiverMembersInjector;
import schedule.AlarmScheduler;
import schedule.AlarmScheduler2;
import schedule.BedTimeScheduler;
import stopwatches.StopwatchesFragment;
import stopwatches.StopwatchesViewModelKey;
import zg.z_2;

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
import com.mk.awake.package_picker.PackagePickerViewModelKey;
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

import java.util.Map;
import java.util.Set;

public final class AppComponent {

    /**
     * This is the entry point for the whole graph. The application-context module is the only
     * input the builder accepts from outside.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Collects the modules for the application-level component; only the context module has a
     * setter.
     */
    public static final class AppComponentBuilder {
        private kf.a_2 applicationContextModule;
        private DispatcherModule dispatcherModule;

        private AppComponentBuilder() {
        }

        public AppComponentBuilder setApplicationContextModule(
                kf.a_2 applicationContextModule) {
            this.applicationContextModule = nf.b_2.b(applicationContextModule);
            return this;
        }

        /**
         * applicationContextModule must be set before build(). dispatcherModule has no setter. It
         * is null on the first build() and is created there. A second build() on the same builder
         * reuses that DispatcherModule.
         */
        public ComponentContracts build() {
            nf.b_2.a(applicationContextModule, kf.a_2.class);
            if (dispatcherModule == null) {
                this.dispatcherModule = new DispatcherModule();
            }
            // Each call returns a new AppComponentImpl with its own set of app-level provider
            // fields. Two build() calls give two independent graphs that share only the two module
            // objects.
            return new AppComponentImpl(applicationContextModule, dispatcherModule);
        }
    }

    /**
     * Builds the activity-retained component. It carries only the app component, so all
     * activity-retained components share the same app-level bindings.
     */
    private static final class ActivityRetainedComponentBuilder implements if_.b_2 {
        private final AppComponentImpl appComponentImpl;

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public FragmentContracts build() {
            return new ActivityRetainedComponentImpl(appComponentImpl);
        }
    }

    /**
     * One builder is made per request in AppComponentImpl.a(), so each builder serves a single
     * service.
     */
    private static final class ServiceComponentBuilder implements if_.d_2 {
        private final AppComponentImpl appComponentImpl;

        private Service service;

        private ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ServiceComponentBuilder a(Service service) {
            this.service = nf.b_2.b(service);
            return this;
        }

        @Override
        public ServiceContracts build() {
            nf.b_2.a(service, Service.class);
            return new ServiceComponentImpl(appComponentImpl, service);
        }
    }

    /**
     * This is the activity-retained component. Its only binding is the retained-lifecycle value
     * from ActivityRetainedProvider id 0. It hands out activity builders that point back to this
     * instance.
     */
    private static final class ActivityRetainedComponentImpl extends FragmentContracts {
        private final AppComponentImpl appComponentImpl;
        /**
         * This self reference is passed to child builders, so activity and view model components
         * created under it all point to this instance.
         */
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
        private vf.a_2<ef.a_2> activityRetainedLifecycleProvider;

        private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.activityRetainedLifecycleProvider = nf.a_2.a(new ActivityRetainedProvider<>(appComponentImpl, activityRetainedComponentImpl, 0));
        }

        @Override
        public ef.a_2 a() {
            return activityRetainedLifecycleProvider.get();
        }

        @Override
        public if_.a_2 b() {
            return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
        }

        private static final class ActivityRetainedProvider<T> implements vf.a_2<T> {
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
                // initialize() creates only id 0, so the AssertionError below is reached only when
                // a provider is added without a matching case.
                if (switchId == 0) {
                    return (T) dagger.hilt.android.internal.managers.c_2.a();
                }

                throw new AssertionError(switchId);
            }
        }
    }

    /**
     * Gathers the savedStateHandle and viewModelLifecycle values for one view model component and
     * passes both to ViewModelComponentImpl.
     */
    private static final class ViewModelComponentBuilder implements if_.e_2 {
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private androidx.lifecycle.m0_2 savedStateHandle;

        private ef.c_2 viewModelLifecycle;

        private ViewModelComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ViewModelComponentBuilder a(androidx.lifecycle.m0_2 savedStateHandle) {
            this.savedStateHandle = nf.b_2.b(savedStateHandle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder b(ef.c_2 viewModelLifecycle) {
            this.viewModelLifecycle = nf.b_2.b(viewModelLifecycle);
            return this;
        }

        @Override
        public DialogContracts build() {
            nf.b_2.a(savedStateHandle, androidx.lifecycle.m0_2.class);
            nf.b_2.a(viewModelLifecycle, ef.c_2.class);
            return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * One instance exists per ViewModelComponentBuilder.build(). Its 20 provider fields are
     * created fresh for each instance, while everything they inject comes from the shared
     * AppComponentImpl.
     */
    private static final class ViewModelComponentImpl extends DialogContracts {

        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ViewModelComponentImpl viewModelComponentImpl = this;
        private vf.a_2<AlarmSplashViewModel> alarmSplashViewModelProvider;
        private vf.a_2<AlarmViewModel> alarmViewModelProvider;
        private vf.a_2<AlarmsViewModel> alarmsViewModelProvider;
        private vf.a_2<BedTimeViewModel> bedTimeViewModelProvider;
        private vf.a_2<BillingViewModel> billingViewModelProvider;
        private vf.a_2<BoardViewModel> boardViewModelProvider;
        private vf.a_2<ChallengeViewModel> challengeViewModelProvider;
        private vf.a_2<GalneViaViewModel> galneViaViewModelProvider;
        private vf.a_2<ClockViewModel> clockViewModelProvider;
        private vf.a_2<ClocksViewModel> clocksViewModelProvider;
        private vf.a_2<MainViewModel> mainViewModelProvider;
        private vf.a_2<MarketChallengesViewModel> marketChallengesViewModelProvider;
        private vf.a_2<PackagePickerViewModel> packagePickerViewModelProvider;
        private vf.a_2<PastEventsViewModel> pastEventsViewModelProvider;
        private vf.a_2<PayViewModel> payViewModelProvider;
        private vf.a_2<SettingsViewModel> settingsViewModelProvider;
        private vf.a_2<SleepModeViewModel> sleepModeViewModelProvider;
        private vf.a_2<SplashViewModel> splashViewModelProvider;
        private vf.a_2<StopwatchesViewModel> stopwatchesViewModelProvider;
        private vf.a_2<TimersViewModel> timersViewModelProvider;

        @SuppressWarnings("unchecked")
        private ViewModelComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, androidx.lifecycle.m0_2 savedStateHandle, ef.c_2 viewModelLifecycle) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;

            initialize(savedStateHandle, viewModelLifecycle);
        }

        /**
         * The numbers here are the switch ids in ViewModelProvider.get(). The field, its number
         * and its case must agree, and a() must list the same field under the class name that case
         * builds.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final androidx.lifecycle.m0_2 savedStateHandle, final ef.c_2 viewModelLifecycle) {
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
        public Map<String, vf.a_2<ViewModel>> a() {
            // The keys are fully qualified class names written as string literals, 20 of them,
            // matching the 20 passed to the builder. A view model class that is renamed or moved
            // still compiles but no longer matches its literal, so update the string with the
            // class. Each value is cast to the raw provider type so that providers of different
            // view model types fit one map value type.
            return com.google.common.collect.i_2.<String, vf.a_2<ViewModel>>a(20).c("com.mk.awake.alarm_splash.AlarmSplashViewModel", (vf.a_2) alarmSplashViewModelProvider)
                    .c("com.mk.awake.alarm.AlarmViewModel", (vf.a_2) alarmViewModelProvider)
                    .c("com.mk.awake.alarms.AlarmsViewModel", (vf.a_2) alarmsViewModelProvider)
                    .c("com.mk.awake.bed_time.BedTimeViewModel", (vf.a_2) bedTimeViewModelProvider)
                    .c("com.mk.base.billing.BillingViewModel", (vf.a_2) billingViewModelProvider)
                    .c("com.mk.awake.board.BoardViewModel", (vf.a_2) boardViewModelProvider)
                    .c("com.mk.awake.challenge.ChallengeViewModel", (vf.a_2) challengeViewModelProvider)
                    .c("com.mk.awake.clock_picker.GalneViaViewModel", (vf.a_2) galneViaViewModelProvider)
                    .c("com.mk.awake.clock.ClockViewModel", (vf.a_2) clockViewModelProvider)
                    .c("com.mk.awake.clocks.ClocksViewModel", (vf.a_2) clocksViewModelProvider)
                    .c("com.mk.awake.main.MainViewModel", (vf.a_2) mainViewModelProvider)
                    .c("com.mk.awake.market_challenges.MarketChallengesViewModel", (vf.a_2) marketChallengesViewModelProvider)
                    .c("com.mk.awake.package_picker.PackagePickerViewModel", (vf.a_2) packagePickerViewModelProvider)
                    .c("com.mk.awake.events.PastEventsViewModel", (vf.a_2) pastEventsViewModelProvider)
                    .c("com.mk.base.pay.PayViewModel", (vf.a_2) payViewModelProvider)
                    .c("com.mk.awake.settings.SettingsViewModel", (vf.a_2) settingsViewModelProvider)
                    .c("com.mk.awake.sleep_mode.SleepModeViewModel", (vf.a_2) sleepModeViewModelProvider)
                    .c("com.mk.awake.splash.SplashViewModel", (vf.a_2) splashViewModelProvider)
                    .c("com.mk.awake.stopwatches.StopwatchesViewModel", (vf.a_2) stopwatchesViewModelProvider)
                    .c("com.mk.awake.timers.TimersViewModel", (vf.a_2) timersViewModelProvider).a();
        }

        /**
         * Builds one view model per get() call for the id it was created with. The component
         * references let cases reach app-level fields and the helpers getRepository() and
         * getBillingDataSource().
         */
        private static final class ViewModelProvider<T> implements vf.a_2<T> {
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
                // Each case constructs a new view model on every call, and nothing here keeps the
                // result, so any reuse has to come from whoever holds it. The numbers follow the
                // order of the fields in ViewModelComponentImpl.initialize(): 0 for
                // AlarmSplashViewModel through 19 for TimersViewModel.
                switch (switchId) {
                    case 0:
                        return (T) new AlarmSplashViewModel(kf.c_2.a(appComponentImpl.applicationContextModule));
                    case 1:
                        // DefaultDispatcherProvider.provide and IoDispatcherProvider.provide are
                        // called on each construction rather than read from a provider field.
                        return (T) new AlarmViewModel(kf.b_2.a(appComponentImpl.applicationContextModule),
                                appComponentImpl.firebaseRepository.get(), appComponentImpl.alarmScheduler.get(),
                                appComponentImpl.soundService.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    case 2:
                        return (T) new AlarmsViewModel(kf.c_2.a(appComponentImpl.applicationContextModule),
                                appComponentImpl.firebaseRepository.get(), appComponentImpl.alarmScheduler.get(),
                                appComponentImpl.bedTimeScheduler.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule),
                                IoDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    case 3:
                        return (T) new BedTimeViewModel(kf.b_2.a(appComponentImpl.applicationContextModule),
                                appComponentImpl.firebaseRepository.get(), appComponentImpl.bedTimeScheduler.get(),
                                appComponentImpl.soundService.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    case 4:
                        return (T) new BillingViewModel(viewModelComponentImpl.getBillingDataSource());
                    case 5:
                        return (T) new BoardViewModel(appComponentImpl.firebaseRepository.get(),
                                appComponentImpl.alarmScheduler.get(), appComponentImpl.bedTimeScheduler.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    case 6:
                        return (T) new ChallengeViewModel(appComponentImpl.firebaseRepository.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    case 7:
                        return (T) new GalneViaViewModel(kf.c_2.a(appComponentImpl.applicationContextModule),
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
                        return (T) new MainViewModel(appComponentImpl.firebaseRepository.get(),
                                viewModelComponentImpl.getBillingDataSource());
                    case 11:
                        return (T) new MarketChallengesViewModel();
                    case 12:
                        return (T) new PackagePickerViewModel(kf.c_2.a(appComponentImpl.applicationContextModule));
                    case 13:
                        return (T) new PastEventsViewModel(appComponentImpl.tracker.get());
                    case 14:
                        return (T) new PayViewModel(appComponentImpl.paymentRepository.get());
                    case 15:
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
                        return (T) new StopwatchesViewModel(kf.c_2.a(appComponentImpl.applicationContextModule),
                                appComponentImpl.firebaseRepository.get(), appComponentImpl.stopwatchDao.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    case 19:
                        return (T) new TimersViewModel(kf.c_2.a(appComponentImpl.applicationContextModule),
                                appComponentImpl.firebaseRepository.get(), appComponentImpl.timerDao.get(),
                                DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                    default:
                        // initialize() assigns only numbers 0 to 19. Any other value means a
                        // provider was created with a number that has no case.
                        throw new AssertionError(switchId);
                }
            }
        }

        /**
         * A new MainRepository is built on every call; only SettingsViewModel (case 15) uses one.
         * Its DAOs come from the same app-level fields read by AlarmScheduler (canceledAlarmDao),
         * TimersSplashService (timerDao) and StopwatchSplashService (stopwatchDao).
         */
        private MainRepository getRepository() {
            return new MainRepository(appComponentImpl.canceledAlarmDao.get(),
                    appComponentImpl.timerDao.get(),
                    appComponentImpl.stopwatchDao.get());
        }

        /**
         * A new BillingDataSource is built on every call. BillingViewModel (case 4) and
         * MainViewModel (case 10) therefore each hold a separate instance, even within one
         * ViewModelComponentImpl. Only the three DAOs behind it come from shared app-level fields.
         */
        private BillingDataSource getBillingDataSource() {
            return new BillingDataSource(kf.c_2.a(appComponentImpl.applicationContextModule),
                    appComponentImpl.donationDao.get(),
                    appComponentImpl.premiumStatusDao.get(),
                    appComponentImpl.skuDetailsDao.get());
        }
    }

    private static final class ActivityComponentBuilder implements if_.a_2 {
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private Activity activity;

        private ActivityComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ActivityComponentBuilder a(Activity activity) {
            this.activity = nf.b_2.b(activity);
            return this;
        }

        @Override
        public ScreenContracts build() {
            nf.b_2.a(activity, Activity.class);
            return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
        }
    }

    /**
     * Collects the Fragment for one fragment component. The activity component passed in is where
     * fragment view model lookups are sent.
     */
    private static final class FragmentComponentBuilder implements if_.c_2 {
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
        public FragmentComponentBuilder a(Fragment fragment) {
            this.fragment = nf.b_2.b(fragment);
            return this;
        }

        @Override
        public ActivityContracts build() {
            nf.b_2.a(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
        }
    }

    /**
     * Only ClocksFragment gets a field set. The other inject methods satisfy the ActivityContracts
     * overrides and leave their fragment as it is.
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
        public jf.a_2.c_2 a() {
            // Fragments reuse their activity's view model factory, so a fragment sees exactly the
            // view model names its host activity offers.
            return activityComponentImpl.a();
        }

        @Override
        public void inject(PackagePickerFragment packagePickerFragment) {

        }

        @Override
        public void inject(ChallengeTypesFragment challengeTypesFragment) {

        }

        @Override
        public void inject(AlarmSplashFragment alarmSplashFragment) {

        }

        @Override
        public void inject(MainFragment mainFragment) {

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
        public void inject(AlarmFragment alarmFragment) {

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
            // The value passed is the app-level RemoteComponent held in remoteComponent, the same
            // object handed to the schedulers and receivers.
            ClocksFragmentFieldInjector.setViewModelFactory(clocksFragment,
                    appComponentImpl.remoteComponent.get());
        }
    }

    /**
     * This is the activity component. It supplies the view model factory for its activity and
     * builders for fragments. None of the activities listed here gets a field set.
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
        public jf.a_2.c_2 a() {
            // A new ViewModelComponentBuilder is created and the key set rebuilt on every call, so
            // each factory gets its own builder.
            return jf.b_2.a(getHiltViewModelClasses(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
        }

        @Override
        public void inject(SplashLoginActivity splashLoginActivity) {

        }

        @Override
        public void inject(SplashActivity splashActivity) {

        }

        @Override
        public void inject(PackagePickerActivity packagePickerActivity) {

        }

        @Override
        public void inject(MainActivity mainActivity) {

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
        public if_.c_2 j() {
            // Each call returns a new builder tied to this activity component, so every fragment
            // under one activity reaches the same activity component.
            return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
        }

        // Class names of the view models this activity's factory may create.
        @SuppressWarnings("unchecked")
        public Set<String> getHiltViewModelClasses() {
            // Six keys are passed one by one and fourteen in the array, 6 + 14 = 20, the same
            // count as the map built in ViewModelComponentImpl.a(). These names come from each
            // view model's key helper, while the map uses literals. The set and the map must name
            // exactly the same classes.
            return com.google.common.collect.j_2.K(AlarmSplashViewModelKeyProvider.getKey(), AlarmFragmentKeyProvider.getKey(), AlarmsViewModelClassName.getClassName(), BedTimeViewModelKey.viewModelKey(), BillingViewModelLookup.getClassName(), BoardViewModelClassName.getClassName(), new String[]{ChallengeViewModelKey.viewModelKey(), GalneViaViewModelKeyModule.provideViewModelKey(), ClockViewModelKeyModule.provideViewModelKey(), ClocksViewModelKey.getViewModelKey(), MainViewModelKey.getKey(), MarketChallengesViewModelKey.getViewModelKey(), PackagePickerViewModelKey.getKey(), ViewModelKeyProvider.getViewModelKey(), PayViewModelKey.getKey(), SettingsViewModelKeyProvider.getViewModelKey(), ViewModelNameProvider.getViewModelName(), SplashViewModelKeyProvider.getKey(), StopwatchesViewModelKey.getViewModelKey(), TimersViewModelKey.viewModelKey()});
        }
    }

    /**
     * This is the service component. Four of the seven services get fields set; the three widget
     * services are left as they are.
     */
    private static final class ServiceComponentImpl extends ServiceContracts {
        private final AppComponentImpl appComponentImpl;
        private final ServiceComponentImpl serviceComponentImpl = this;

        private ServiceComponentImpl(AppComponentImpl appComponentImpl, Service service) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(ClocksWidgetService clocksWidgetService) {

        }

        @Override
        public void inject(AlarmSplashService alarmSplashService) {
            injectAlarmSplashService(alarmSplashService);
        }

        @Override
        public void inject(TimersWidgetService timersWidgetService) {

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
        public void inject(EventsWidgetService eventsWidgetService) {

        }

        /**
         * The setter names do not describe the values they receive. injectTarget gets the
         * AlarmScheduler, injectSettings the SoundService, injectTimer the Tracker and
         * injectServiceState the default dispatcher. Go by the argument when changing one.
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
            // the IO dispatcher.
            ServiceMembersInjector.injectServiceState(alarmSplashService,
                    DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
            return alarmSplashService;
        }

        /**
         * The same applies here: setController receives FirebaseRepository, setTimer the
         * SoundService and setPreferences the DoNotDisturbController.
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
         * setStopwatchController receives FirebaseRepository and setStopwatchTicker the
         * StopwatchDao. The DAO is the same stopwatchDao field that StopwatchesViewModel reads.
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

        /**
         * The DAO set here comes from the timerDao field that TimersViewModel also reads, so the
         * service and the screen use one DAO binding.
         */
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
            TimersSplashServiceFieldInjector.injectDispatcher(timersSplashService,
                    IoDispatcherProvider.provide(appComponentImpl.dispatcherModule));
            return timersSplashService;
        }
    }

    // Creates the application-wide binding selected by switchId.
    private static final class SwitchingProvider<T> implements vf.a_2<T> {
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
            // Each case number is a contract with the field that was given the same number in
            // AppComponentImpl.initialize(). The number, not the field name, decides what get()
            // builds. The cast to T is unchecked and erased, so a field wired to the wrong number
            // still compiles. It fails only with a ClassCastException where a caller first uses
            // the value, far from here. To add a binding, add a case here and a SwitchingProvider
            // with the same number in initialize().
            switch (switchId) {
                case 0:
                    // Resolving ReminderNotifications pulls in cases 1, 2, 4 and 5. The three
                    // builders each read the alarmsContentIntent field (case 3), so all of them
                    // use what that one field returns.
                    return (T) new ReminderNotifications(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.notificationManager.get(),
                            appComponentImpl.noAlarmsReminderBuilder.get(),
                            appComponentImpl.noAlarmsWeekendBuilder.get(),
                            appComponentImpl.noAlarmsWeekdaysBuilder.get());
                case 1:
                    return (T) NotificationManagerProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 2:
                    return (T) NoAlarmsReminderFactory.provide(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.alarmsContentIntent.get());
                case 3:
                    return (T) AlarmsContentIntentFactory.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 4:
                    return (T) NoAlarmsWeekendFactory.provide(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.alarmsContentIntent.get());
                case 5:
                    return (T) NoAlarmsWeekdaysFactory.provide(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.alarmsContentIntent.get());
                case 6:
                    // AlarmScheduler reads seven dependencies. AlarmScheduler2 (case 11) and
                    // BedTimeScheduler (case 20) read the same alarmManager field, so all three
                    // schedulers use whatever that field returns.
                    return (T) new AlarmScheduler(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.firebaseRepository.get(),
                            appComponentImpl.canceledAlarmDao.get(),
                            appComponentImpl.alarmScheduler2.get(),
                            appComponentImpl.alarmManager.get(),
                            appComponentImpl.remoteComponent.get(),
                            DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                case 7:
                    return (T) new FirebaseRepository(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.remoteComponent.get());
                case 8:
                    return (T) new RemoteComponent(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 9:
                    return (T) CanceledAlarmDaoProvider.provide(appComponentImpl.canceledAlarmsDb.get());
                case 10:
                    return (T) CanceledAlarmsDbProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 11:
                    return (T) new AlarmScheduler2(appComponentImpl.alarmManager.get());
                case 12:
                    return (T) AlarmManagerProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 13:
                    return (T) new AlarmNotifications(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.notificationManager.get(),
                            appComponentImpl.alarmNotificationBuilder.get(),
                            appComponentImpl.missedAlarmNotificationBuilder.get(),
                            appComponentImpl.alarmReminderNotificationBuilder.get());
                case 14:
                    return (T) AlarmNotificationFactory.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 15:
                    return (T) MissedAlarmNotificationFactory.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 16:
                    return (T) AlarmReminderNotificationFactory.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 17:
                    return (T) new Tracker(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.eventDao.get());
                case 18:
                    return (T) EventsDaoProvider.provide(appComponentImpl.eventsDb.get());
                case 19:
                    return (T) EventsDbProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 20:
                    return (T) new BedTimeScheduler(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.firebaseRepository.get(),
                            appComponentImpl.alarmManager.get(),
                            DefaultDispatcherProvider.provide(appComponentImpl.dispatcherModule));
                case 21:
                    return (T) new SleepNotificationHelper(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.notificationManager.get(),
                            appComponentImpl.sleepModeNotificationBuilder.get(),
                            appComponentImpl.sleepModeReminderBuilder.get());
                case 22:
                    return (T) SleepModeNotificationFactory.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 23:
                    return (T) SleepModeReminderFactory.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 24:
                    return (T) new SoundService(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.spotifyRemoteClient.get());
                case 25:
                    return (T) PlacesClientProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 26:
                    return (T) DonationDaoProvider.provide(appComponentImpl.localBillingDb.get());
                case 27:
                    return (T) LocalBillingDbProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 28:
                    return (T) PremiumStatusDaoProvider.provide(appComponentImpl.localBillingDb.get());
                case 29:
                    return (T) SkuDetailsDaoProvider.provide(appComponentImpl.localBillingDb.get());
                case 30:
                    return (T) new ClockPickerRepository(appComponentImpl.placesDataSource.get(),
                            appComponentImpl.timeZoneDataSource.get());
                case 31:
                    return (T) PlacesApiProvider.provide(appComponentImpl.httpClient.get());
                case 32:
                    // HttpClientProvider takes no arguments. The httpClient field it backs is read
                    // by both case 31 and case 33, so both data sources used by
                    // ClockPickerRepository sit on one client binding.
                    return (T) HttpClientProvider.provide();
                case 33:
                    return (T) ScheduleProviderFactory.provide(appComponentImpl.httpClient.get());
                case 34:
                    return (T) new PaymentRepository(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 35:
                    return (T) TimersDaoProvider.provide(appComponentImpl.timersDb.get());
                case 36:
                    return (T) TimersDbProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 37:
                    return (T) StopwatchesDaoProvider.provide(appComponentImpl.stopwatchesDb.get());
                case 38:
                    return (T) StopwatchesDbProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 39:
                    // Five PendingIntent arguments of one type are passed by position: pause,
                    // resume, lap, finish, reset. Swapping two fields still compiles and gives
                    // each constructor parameter another action's intent. Keep this order aligned
                    // with the StopwatchNotificationHelper constructor.
                    return (T) new StopwatchNotificationHelper(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.notificationManager.get(),
                            appComponentImpl.stopwatchNotificationBuilder.get(),
                            appComponentImpl.pausePendingIntent.get(),
                            appComponentImpl.resumePendingIntent.get(),
                            appComponentImpl.lapPendingIntent.get(),
                            appComponentImpl.finishPendingIntent.get(),
                            appComponentImpl.resetPendingIntent.get());
                case 40:
                    return (T) NotificationBuilderProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.dismissPendingIntent.get());
                case 41:
                    return (T) DismissPendingIntentProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 42:
                    return (T) SnoozePendingIntentProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 43:
                    return (T) ReschedulePendingIntentProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 44:
                    return (T) MainPendingIntentProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 45:
                    return (T) StopwatchFinishIntentFactory.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 46:
                    return (T) StopPendingIntentProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 47:
                    // timersNotificationBuilder and timersExpiredNotificationBuilder share one
                    // type, so only their position tells them apart. The last two arguments differ
                    // in type: a PendingIntent, then an Intent.
                    return (T) new TimersNotificationHelper(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.notificationManager.get(),
                            appComponentImpl.timersNotificationBuilder.get(),
                            appComponentImpl.timersExpiredNotificationBuilder.get(),
                            appComponentImpl.timersCancelPendingIntent.get(),
                            appComponentImpl.timersDeleteIntent.get());
                case 48:
                    // This builder reads actionPendingIntent (case 49) and timersChannel (case
                    // 50). Reading timersNotificationBuilder therefore also reaches both of those
                    // cases through their fields.
                    return (T) NotificationChannelBuilderProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.actionPendingIntent.get(),
                            appComponentImpl.timersChannel.get());
                case 49:
                    return (T) ActionPendingIntentProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 50:
                    // The channel is built with notificationManager passed in. Anything that reads
                    // timersChannel or timersExpiredChannel therefore also depends on case 1.
                    return (T) NotificationBuilders.INSTANCE.createTimersChannel(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.notificationManager.get());
                case 51:
                    return (T) TimersExpiredNotificationFactory.provide(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.actionPendingIntent.get(),
                            appComponentImpl.timersExpiredChannel.get());
                case 52:
                    return (T) NotificationBuilders.INSTANCE.createTimersExpiredChannel(kf.c_2.a(appComponentImpl.applicationContextModule),
                            appComponentImpl.notificationManager.get());
                case 53:
                    return (T) CancelPendingIntentProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 54:
                    return (T) IntentProvider.provide(kf.c_2.a(appComponentImpl.applicationContextModule));
                case 55:
                    return (T) new DoNotDisturbController(kf.c_2.a(appComponentImpl.applicationContextModule));
                default:
                    throw new AssertionError(switchId);
            }
        }
    }

    /**
     * This is the application-level component. It holds every app-wide binding as a provider field
     * numbered through SwitchingProvider. Child components reach these fields through their
     * appComponentImpl reference and do not own copies.
     */
    private static final class AppComponentImpl extends ComponentContracts {
        //Nonnull
        private final DispatcherModule dispatcherModule;
        //Nonnull
        private final kf.a_2 applicationContextModule;
        private final AppComponentImpl appComponentImpl = this;
        private vf.a_2<SleepNotificationHelper> sleepNotificationHelper;
        private vf.a_2<SpotifyRemoteClient> spotifyRemoteClient;
        private vf.a_2<SoundService> soundService;
        private vf.a_2<LocalBillingDb> localBillingDb;
        private vf.a_2<DonationDao> donationDao;
        private vf.a_2<PremiumStatusDao> premiumStatusDao;
        private vf.a_2<SkuDetailsDao> skuDetailsDao;
        private vf.a_2<z_2> httpClient;
        private vf.a_2<PlacesDataSource> placesDataSource;
        private vf.a_2<TimeZoneDataSource> timeZoneDataSource;
        private vf.a_2<ClockPickerRepository> galneViaRepository;
        private vf.a_2<PaymentRepository> paymentRepository;
        private vf.a_2<TimersDB> timersDb;
        private vf.a_2<TimerDao> timerDao;
        private vf.a_2<StopwatchesDB> stopwatchesDb;
        private vf.a_2<StopwatchDao> stopwatchDao;
        private vf.a_2<PendingIntent> dismissPendingIntent;
        private vf.a_2<androidx.core.app.m_2.e_2> stopwatchNotificationBuilder;
        private vf.a_2<PendingIntent> pausePendingIntent;
        private vf.a_2<PendingIntent> resumePendingIntent;
        private vf.a_2<PendingIntent> lapPendingIntent;
        private vf.a_2<PendingIntent> finishPendingIntent;
        private vf.a_2<PendingIntent> resetPendingIntent;
        private vf.a_2<StopwatchNotificationHelper> stopwatchNotificationHelper;
        private vf.a_2<PendingIntent> actionPendingIntent;
        private vf.a_2<NotificationChannel> timersChannel;
        private vf.a_2<androidx.core.app.m_2.e_2> timersNotificationBuilder;
        private vf.a_2<NotificationChannel> timersExpiredChannel;
        private vf.a_2<androidx.core.app.m_2.e_2> timersExpiredNotificationBuilder;
        private vf.a_2<NotificationManager> notificationManager;
        private vf.a_2<PendingIntent> timersCancelPendingIntent;
        private vf.a_2<PendingIntent> alarmsContentIntent;
        private vf.a_2<Intent> timersDeleteIntent;
        private vf.a_2<androidx.core.app.m_2.e_2> noAlarmsReminderBuilder;
        private vf.a_2<TimersNotificationHelper> timersNotificationHelper;
        private vf.a_2<androidx.core.app.m_2.e_2> noAlarmsWeekendBuilder;
        private vf.a_2<DoNotDisturbController> doNotDisturbController;
        private vf.a_2<androidx.core.app.m_2.e_2> noAlarmsWeekdaysBuilder;
        private vf.a_2<ReminderNotifications> reminderNotifications;
        private vf.a_2<RemoteComponent> remoteComponent;
        private vf.a_2<FirebaseRepository> firebaseRepository;
        private vf.a_2<CanceledAlarmsDB> canceledAlarmsDb;
        private vf.a_2<CanceledAlarmDao> canceledAlarmDao;
        private vf.a_2<AlarmManager> alarmManager;
        private vf.a_2<AlarmScheduler2> alarmScheduler2;
        private vf.a_2<AlarmScheduler> alarmScheduler;
        private vf.a_2<androidx.core.app.m_2.e_2> alarmNotificationBuilder;
        private vf.a_2<androidx.core.app.m_2.e_2> missedAlarmNotificationBuilder;
        private vf.a_2<androidx.core.app.m_2.e_2> alarmReminderNotificationBuilder;
        private vf.a_2<AlarmNotifications> alarmNotifications;
        private vf.a_2<EventsDB> eventsDb;
        private vf.a_2<EventDao> eventDao;
        private vf.a_2<Tracker> tracker;
        private vf.a_2<BedTimeScheduler> bedTimeScheduler;
        private vf.a_2<androidx.core.app.m_2.e_2> sleepModeNotificationBuilder;
        private vf.a_2<androidx.core.app.m_2.e_2> sleepModeReminderBuilder;

        /**
         * Both modules are stored before initialize() runs. SwitchingProvider cases read these two
         * final fields directly whenever they build a value.
         */
        private AppComponentImpl(kf.a_2 applicationContextModuleParam, DispatcherModule dispatcherModuleParam) {
            this.applicationContextModule = applicationContextModuleParam;
            this.dispatcherModule = dispatcherModuleParam;

            initialize(applicationContextModuleParam, dispatcherModuleParam);
        }

        // Every binding is created lazily once and then cached.
        private void initialize(kf.a_2 applicationContextModuleParam, DispatcherModule dispatcherModuleParam) {
            // Fields are assigned out of numeric order, with each listed after the fields its case
            // reads. Order is not what keeps this correct: get() reads sibling fields only when it
            // is called, after initialize() has returned. What matters is that every field a case
            // reads is assigned somewhere in this method; a field left unset is null and throws
            // NullPointerException on first use. Example: notificationManager is wired to 1, and
            // case 1 calls NotificationManagerProvider. Changing that 1 to 0 would hand a
            // ReminderNotifications to code expecting a NotificationManager.
            this.notificationManager = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 1));
            this.alarmsContentIntent = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 3));
            this.noAlarmsReminderBuilder = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 2));
            this.noAlarmsWeekendBuilder = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 4));
            this.noAlarmsWeekdaysBuilder = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 5));
            this.reminderNotifications = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 0));
            this.remoteComponent = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 8));
            this.firebaseRepository = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 7));
            this.canceledAlarmsDb = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 10));
            this.canceledAlarmDao = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 9));
            this.alarmManager = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 12));
            this.alarmScheduler2 = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 11));
            this.alarmScheduler = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 6));
            this.alarmNotificationBuilder = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 14));
            this.missedAlarmNotificationBuilder = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 15));
            this.alarmReminderNotificationBuilder = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 16));
            this.alarmNotifications = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 13));
            this.eventsDb = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 19));
            this.eventDao = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 18));
            this.tracker = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 17));
            this.bedTimeScheduler = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 20));
            this.sleepModeNotificationBuilder = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 22));
            this.sleepModeReminderBuilder = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 23));
            this.sleepNotificationHelper = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 21));
            this.spotifyRemoteClient = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 25));
            this.soundService = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 24));
            this.localBillingDb = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 27));
            this.donationDao = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 26));
            this.premiumStatusDao = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 28));
            this.skuDetailsDao = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 29));
            this.httpClient = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 32));
            this.placesDataSource = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 31));
            this.timeZoneDataSource = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 33));
            this.galneViaRepository = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 30));
            this.paymentRepository = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 34));
            this.timersDb = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 36));
            this.timerDao = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 35));
            this.stopwatchesDb = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 38));
            this.stopwatchDao = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 37));
            this.dismissPendingIntent = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 41));
            this.stopwatchNotificationBuilder = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 40));
            this.pausePendingIntent = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 42));
            this.resumePendingIntent = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 43));
            this.lapPendingIntent = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 44));
            this.finishPendingIntent = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 45));
            this.resetPendingIntent = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 46));
            this.stopwatchNotificationHelper = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 39));
            this.actionPendingIntent = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 49));
            this.timersChannel = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 50));
            this.timersNotificationBuilder = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 48));
            this.timersExpiredChannel = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 52));
            this.timersExpiredNotificationBuilder = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 51));
            this.timersCancelPendingIntent = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 53));
            this.timersDeleteIntent = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 54));
            this.timersNotificationHelper = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 47));
            this.doNotDisturbController = nf.a_2.a(new SwitchingProvider<>(appComponentImpl, 55));
        }

        /**
         * A new ServiceComponentBuilder is made per call, so each service gets its own service
         * component over the same app-level fields.
         */
        @Override
        public if_.d_2 a() {
            return new ServiceComponentBuilder(appComponentImpl);
        }

        @Override
        public void inject(RecoverReceiver recoverReceiver) {
            injectRecoverReceiver(recoverReceiver);
        }

        @Override
        public void inject(ClocksWidgetProvider clocksWidgetProvider) {

        }

        @Override
        public void inject(ReminderReceiver reminderReceiver) {
            injectReminderReceiver(reminderReceiver);
        }

        @Override
        public void inject(TimeWidgetProvider timeWidgetProvider) {

        }

        @Override
        public void inject(SleepModeReceiver sleepModeReceiver) {
            injectSleepModeReceiver(sleepModeReceiver);
        }

        @Override
        public void inject(TimersWidgetProvider timersWidgetProvider) {

        }

        @Override
        public FirebaseRepository getFirebaseRepository() {
            // This returns the same firebaseRepository field that the view models, services and
            // schedulers read.
            return firebaseRepository.get();
        }

        @Override
        public void inject(EventsWidgetProvider eventsWidgetProvider) {

        }

        @Override
        public Set<Boolean> j() {
            return com.google.common.collect.j_2.H();
        }

        @Override
        public void inject(AlarmSplashReceiver alarmReceiver) {
            injectAlarmSplashReceiver(alarmReceiver);
        }

        @Override
        public void inject(BaseApp baseApp) {
            injectBaseApp(baseApp);
        }

        @Override
        public if_.b_2 m() {
            // A new builder is made per call. Every activity-retained component it builds refers
            // back to this single AppComponentImpl.
            return new ActivityRetainedComponentBuilder(appComponentImpl);
        }

        /**
         * Receivers are filled straight from app-level fields; no per-receiver component is
         * created.
         */
        private AlarmSplashReceiver injectAlarmSplashReceiver(AlarmSplashReceiver alarmReceiver) {
            ReceiverMembersInjector.injectAlarmScheduler(alarmReceiver, alarmScheduler.get());
            ReceiverMembersInjector.injectAlarmNotifications(alarmReceiver, alarmNotifications.get());
            ReceiverMembersInjector.injectRemoteComponent(alarmReceiver, remoteComponent.get());
            ReceiverMembersInjector.injectTracker(alarmReceiver, tracker.get());
            return alarmReceiver;
        }

        /**
         * Calling get() here resolves the whole chain behind each field. For example,
         * alarmScheduler reaches cases 7 to 12: firebaseRepository, remoteComponent,
         * canceledAlarmDao with its database, alarmScheduler2 and alarmManager.
         */
        private BaseApp injectBaseApp(BaseApp baseApp) {
            BaseAppInjector.injectAlarmScheduler(baseApp, alarmScheduler.get());
            BaseAppInjector.injectBedTimeScheduler(baseApp, bedTimeScheduler.get());
            BaseAppInjector.injectRemoteComponent(baseApp, remoteComponent.get());
            return baseApp;
        }

        private RecoverReceiver injectRecoverReceiver(RecoverReceiver recoverReceiver) {
            RecoverReceiverBinder.bindAlarmScheduler(recoverReceiver, alarmScheduler.get());
            RecoverReceiverBinder.bindBedTimeScheduler(recoverReceiver, bedTimeScheduler.get());
            return recoverReceiver;
        }

        private ReminderReceiver injectReminderReceiver(ReminderReceiver reminderReceiver) {
            ReminderReceiverMembersInjector.injectReminderNotifications(reminderReceiver, reminderNotifications.get());
            return reminderReceiver;
        }

        private SleepModeReceiver injectSleepModeReceiver(SleepModeReceiver sleepModeReceiver) {
            ReceiverFieldInjector.setBedTimeScheduler(sleepModeReceiver, bedTimeScheduler.get());
            ReceiverFieldInjector.setNotificationHelper(sleepModeReceiver, sleepNotificationHelper.get());
            ReceiverFieldInjector.setRemoteComponent(sleepModeReceiver, remoteComponent.get());
            ReceiverFieldInjector.setTracker(sleepModeReceiver, tracker.get());
            return sleepModeReceiver;
        }
    }
}
