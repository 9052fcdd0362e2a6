/*
 * Abstract activity-level component type. It combines several screens' injector interfaces with
 * ActivityComponent, the activity view-model factory entry point and the entry point that builds
 * fragment components. One object of this type thus serves each listed screen's injection and
 * supplies builders for the fragment level.
 */
package app.di;

import com.mk.awake.alarm_splash.AlarmSplashInjector;
import com.mk.awake.clock_picker.GalneViaActivityComponent;
import com.mk.awake.main.MainActivityComponent;
import com.mk.awake.package_picker.PackagePickerActivityInjector;
import com.mk.awake.sleep_mode.SleepModeActivityInjector;
import com.mk.awake.splash.SplashActivityInjector;
import com.mk.awake.splash_login.SplashLoginActivityInjector;
import com.mk.base.pay.PayComponentEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ScreenContracts implements AlarmSplashInjector, GalneViaActivityComponent, MainActivityComponent, PackagePickerActivityInjector, SleepModeActivityInjector, SplashActivityInjector, SplashLoginActivityInjector, PayComponentEntryPoint, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
