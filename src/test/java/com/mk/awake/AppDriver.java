package com.mk.awake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.auth.FirebaseAuth;
import com.mk.awake.alarm_splash.service.AlarmSplashService;
import com.mk.awake.sleep_mode.service.SleepModeService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app as a user reaches it under Robolectric: the launcher activity, the activities it
 * opens, the login screen's buttons, the main screen's tabs.
 */
public final class AppDriver {

    private AppDriver() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is queued on the main looper, delayed work within the given seconds included. */
    public static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /**
     * The main screen binds the alarm and sleep services; Robolectric answers a bind only for a
     * service registered here, as Android would for the app's own services.
     */
    /**
     * PreferenceStore keeps the preferences of the first application of the test run in a static
     * field, so what one test stores stays for the next: cleared before a test.
     */
    public static void clearPreferences() {
        try {
            java.lang.reflect.Field field = app.theme.PreferenceStore.class.getDeclaredField("preferences");
            field.setAccessible(true);
            ((android.content.SharedPreferences) field.get(null)).edit().clear().commit();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Each test starts signed out (the auth stand-in keeps its user for the whole JVM) with no
     * stored preferences, and fails when a background thread of the app died: on a device that
     * ends the app.
     */
    public static final class Session extends ExternalResource {
        private final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        private Thread.UncaughtExceptionHandler previousHandler;

        @Override
        protected void before() {
            clearPreferences();
            FirebaseAuth.getInstance().signOut();
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        }

        @Override
        protected void after() {
            FirebaseAuth.getInstance().signOut();
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            if (!crashes.isEmpty()) throw new AssertionError("the app crashed on a background thread", crashes.get(0));
        }
    }

    public static void registerServices() {
        register(AlarmSplashService.class);
        register(SleepModeService.class);
    }

    private static void register(Class<? extends Service> type) {
        Intent intent = new Intent(app(), type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(app(), type), service.onBind(intent));
    }

    /** The manifest's content providers, started as Android starts them with the app's process. */
    public static void startProviders() throws Exception {
        ProviderInfo[] providers = app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** Opens the activity of the intent and waits until it settles. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(5);
        return activity;
    }

    /** The activity that the given one started last, opened; null when it started none. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : open(intent);
    }

    /** The launcher activity and then each activity it leads to, as far as they go on their own. */
    public static Activity launch() throws ClassNotFoundException {
        Activity activity = open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        for (Activity following = next(activity); following != null; following = next(following)) {
            activity = following;
        }
        return activity;
    }

    /** From the login screen, "continue as guest", and the screen that follows. */
    public static Activity continueAsGuest(Activity login) throws ClassNotFoundException {
        login.findViewById(R.id.btnGuest).performClick();
        idle(5);
        Activity activity = login;
        for (Activity following = next(activity); following != null; following = next(following)) {
            activity = following;
        }
        return activity;
    }

    /** Shows the tab at the given position of the main screen. */
    public static void openTab(Activity main, int position) {
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(position, false);
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Draws the activity's window into target/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 1080, height = 2160;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
