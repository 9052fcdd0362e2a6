/*
 * Full-screen activity that shows a sleep profile over the lock screen and keeps the display on.
 * Callers start it through the Launcher companion, which packs the profile and the preview flag
 * into the intent. onCreate inflates the layout, sets the window flags, reads those extras and
 * adds a SleepModeFragment built from them. The activity's ViewModel is resolved lazily through
 * the three provider lambdas.
 */
package com.mk.awake.sleep_mode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewModelLazy;

import app.binding.ActivitySleepModeBinding;
import app.theme.ActivityExtensionsKt;
import app.theme.ThemeHelperKt;

import com.mk.awake.R;
import com.mk.awake.data.models.SleepProfile;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SleepModeActivity extends SleepModeActivityHiltBase {

    public static final Launcher Companion = new Launcher(null);

    private ActivitySleepModeBinding binding;

    /**
     * Nothing is created until the Lazy's value is first read. At that point the store, factory
     * and extras lambdas are invoked, and the ViewModel is fetched from, or put into, this
     * activity's store.
     */
    private final kotlin.Lazy viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(SleepModeViewModel.class),
            new SleepModeActivity$ViewModelStoreProvider(this),
            new SleepModeActivity$ViewModelFactoryProvider(this),
            new SleepModeActivity$CreationExtrasProvider(null, this)
    );

    private boolean preview;

    private SleepProfile sleepProfile;

    private void showSleepFragment(SleepProfile profile) {
        if (profile == null) return;

        SleepModeFragment fragment = (SleepModeFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);

        // Adds the fragment only when the container is empty. A recreated activity whose fragment
        // was restored therefore does not get a second copy.
        if (fragment == null) ActivityExtensionsKt.addFragment(
                this,
                SleepModeFragment.Companion
                        .newInstance(profile, preview, ThemeHelperKt.isNightMode(false)),
                R.id.contentFrame);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the window lets content draw behind the system bars from
        // the first layout.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        super.onCreate(savedInstanceState);

        ActivitySleepModeBinding binding = ActivitySleepModeBinding.inflate(getLayoutInflater());

        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");

        setContentView(binding.getRoot());

        this.binding = binding;

        Window window = getWindow();

        window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        );

        window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );

        // Without an intent, preview stays false and sleepProfile stays null, so showSleepFragment
        // returns without adding anything.
        if (getIntent() != null) {
            preview = getIntent().getBooleanExtra("preview", false);
            sleepProfile = getIntent().getParcelableExtra("sleep_profile");
        }

        showSleepFragment(sleepProfile);
    }

    public static final class Launcher {

        private Launcher() {
        }

        public final void start(Context ctx, SleepProfile sleepProfile, boolean preview) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(sleepProfile, "sleepProfile");

            // NEW_TASK lets a non-activity context, such as a service, start this screen.
            // SINGLE_TOP delivers the intent to an instance already on top instead of stacking
            // another.
            ctx.startActivity(new Intent(ctx, SleepModeActivity.class)
                    .putExtra("sleep_profile", sleepProfile)
                    .putExtra("preview", preview)
                    .addFlags(
                            Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                    )
            );
        }

        public Launcher(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
