/*
 * Hosts the alarm splash screen. Companion.start launches it with an Alarm and a preview flag.
 * onCreate inflates the layout, lets the window show over a locked screen and turn the display on,
 * reads those extras, creates the AlarmSplashViewModel and adds an AlarmSplashFragment to
 * contentFrame. Every touch reaches the view model through dispatchTouchEvent before normal
 * dispatch. Dependencies come through AlarmSplashBaseActivity, whose default factory also builds
 * the view model.
 */
package com.mk.awake.alarm_splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelLazy;

import app.binding.AlarmSplashBinding;
import app.theme.ActivityExtensionsKt;
import app.theme.ThemeHelperKt;

import com.mk.awake.data.models.Alarm;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * AlarmSplashActivity：
 * 警报响铃时显示内容的Activity。 只是显示Fragment的容器
 */
public final class AlarmSplashActivity extends AlarmSplashBaseActivity {

    public static final Companion Companion = new Companion();

    /**
     * Built on the first getValue from this activity's store, its default factory and its default
     * creation extras, because the extras producer passed here is null.
     */
    private final Lazy<AlarmSplashViewModel> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(AlarmSplashViewModel.class),
            new ViewModelStoreProvider(this),
            new DefaultFactoryProvider(this),
            new CreationExtrasProvider(null, this));

    private AlarmSplashViewModel getViewModel() {
        return viewModel.getValue();
    }

    private boolean finishAllowed = true;

    private AlarmSplashBinding binding;

    private Alarm alarm;
    private boolean preview;

    private void showAlarmFragment(Alarm alarm) {
        // Adds the fragment only when an alarm exists and contentFrame is empty. After recreation
        // the fragment manager has already restored the fragment, so this check prevents a
        // duplicate.
        if (alarm != null && (AlarmSplashFragment) getSupportFragmentManager().findFragmentById(com.mk.awake.R.id.contentFrame) == null) {
            ActivityExtensionsKt.addFragment(
                    this,
                    AlarmSplashFragment.Companion.newInstance(alarm, preview,
                            ThemeHelperKt.isNightMode$default(false, 1, null)),
                    com.mk.awake.R.id.contentFrame);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Records the touch before the event reaches any view.
        getViewModel().initLastTouchEvent();
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AlarmSplashBinding bindings = AlarmSplashBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(bindings, "inflate(layoutInflater)");

        setContentView(bindings.getRoot());

        this.binding = bindings;

        Window window = getWindow();
        // Lets the window appear over the keyguard and ask it to dismiss.
        window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        );
        // Turns the screen on and keeps it on while this window is visible.
        window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );

        // Without an intent, alarm stays null and showAlarmFragment adds nothing.
        if (getIntent() != null) {
            this.alarm = getIntent().getParcelableExtra("alarm");
            this.preview = getIntent().getBooleanExtra("preview", false);
        }

        // Creates the view model before the fragment is shown
        getViewModel();

        showAlarmFragment(alarm);
    }

    @Override
    public boolean isFinishAllowed() {
        return finishAllowed;
    }


    public static final class Companion {

        private Companion() {}

        public static void start(Context ctx, Alarm alarm, boolean preview) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(alarm, "alarm");
            // NEW_TASK lets a non-activity context start the activity. SINGLE_TOP reuses an
            // instance already on top instead of stacking another. The Alarm must be Parcelable to
            // travel under the "alarm" key that onCreate reads back.
            ctx.startActivity(new Intent(ctx, AlarmSplashActivity.class)
                            .putExtra("alarm", (Parcelable) alarm)
                            .putExtra("preview", preview)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }

    }

}
