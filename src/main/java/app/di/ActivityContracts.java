/*
 * Declares one abstract type that gathers many screens' fragment-level injector and callback
 * interfaces together with Hilt's FragmentComponent, the fragment view-model factory entry point
 * and the GeneratedComponent marker. A single object of this type therefore satisfies every listed
 * interface, and code holding it can cast it to whichever one a given fragment needs. The type
 * adds no fields and no methods of its own.
 */
package app.di;

import alarms.AlarmsFragmentComponent;

import board.BoardInjectable;

import challenges.ChallengesFragmentComponent;

import com.mk.awake.alarm.AlarmFragmentCallback;
import com.mk.awake.alarm_splash.AlarmFragmentInjector;
import com.mk.awake.bed_time.BedTimeFragmentInjector;
import com.mk.awake.challenge.ChallengeFragmentInjector;
import com.mk.awake.clock.ClockFragmentComponent;
import com.mk.awake.clock_picker.GalneViaFragmentComponent;
import com.mk.awake.clocks.ClocksFragmentInjector;
import com.mk.awake.events.FragmentInjector;
import com.mk.awake.main.MainFragmentComponent;
import com.mk.awake.market_challenges.MarketChallengesFragmentInjector;
import com.mk.awake.package_picker.PackagePickerFragmentInjector;
import com.mk.awake.settings.SettingsFragmentInjector;
import com.mk.awake.sleep_mode.FragmentCallback;
import com.mk.awake.splash_login.SplashLoginFragmentInjector;
import com.mk.awake.timer.TimerFragmentInjector;
import com.mk.awake.timers.TimersFragmentInjector;
import com.mk.base.pay.PayFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import stopwatches.StopwatchInjector;

/**
 * The body stays empty because every method comes from the implemented interfaces. An interface
 * becomes reachable from this component only by appearing in this list.
 */
public abstract class ActivityContracts implements AlarmFragmentCallback, AlarmFragmentInjector, AlarmsFragmentComponent, BedTimeFragmentInjector, BoardInjectable, ChallengeFragmentInjector, ClockFragmentComponent, GalneViaFragmentComponent, ClocksFragmentInjector, FragmentInjector, MainFragmentComponent, MarketChallengesFragmentInjector, ChallengesFragmentComponent, PackagePickerFragmentInjector, SettingsFragmentInjector, FragmentCallback, SplashLoginFragmentInjector, StopwatchInjector, TimerFragmentInjector, TimersFragmentInjector, PayFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
