/*
 * Drives the settings screens through Robolectric as a guest. The main screen's menu opens the
 * settings in a navigation host, where rows are found by their title text and tapped. Each test
 * starts and ends signed out with cleared preferences. The tests check which SettingsPage a row
 * opens, or that a switch changes the stored preference, the time format, the theme after a
 * restart, or the reminder alarms in the shadow AlarmManager. waitFor polls the main looper with
 * real sleeps between rounds.
 */
package com.mk.awake.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.alarm_splash.service.AlarmSplashReceiver;
import com.mk.awake.main.MainActivity;
import com.mk.awake.splash.SplashActivity;
import com.mk.awake.util.DeviceKt;
import com.mk.awake.util.RecoverJobTest;
import com.mk.awake.util.SettingsPage;

import app.theme.AppPrefKey;
import app.theme.PreferenceStore;
import app.theme.ThemeHelperKt;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import prefs.PrefKeys;

/**
 * The settings, opened from the main screen's menu: each row of the first page opens its page,
 * and the actions of the pages (time format, day and night theme, alarm reminders) take effect.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingsJobTest {

    /**
     * Runs both before and after each test, so no test inherits or leaves a signed-in user or
     * stored preferences.
     */
    @Before
    @After
    public void reset() throws Exception {
        FirebaseAuth.getInstance().signOut();
        AppDriver.clearPreferences();
    }

    @Test
    public void eachRowOfTheSettingsOpensItsPage() throws Exception {
        Activity main = guestMainScreen();
        openSettings(main);
        assertEquals(SettingsPage.HOME, page(main));
        assertEquals(main.getString(R.string.settings), ((MainActivity) main).getBinding().toolbar.getTitle().toString());

        // Each entry pairs a page with a row title expected on it; the page is opened from HOME by
        // its own title and left again with back.
        Object[][] pages = {
                {SettingsPage.GENERAL, R.string.time_format_use_system},
                {SettingsPage.GENERAL_APPEARANCE_APP, R.string.follow_system_theme},
                {SettingsPage.ALARMS, R.string.alarm_reminder},
                {SettingsPage.TIMERS, R.string.timer_auto_close},
                {SettingsPage.ACCOUNT, R.string.login_now},
                {SettingsPage.ACCESS, R.string.do_not_disturb_access},
                {SettingsPage.ABOUT, R.string.rate},
        };
        for (Object[] p : pages) {
            SettingsPage target = (SettingsPage) p[0];
            tapRow(main, main.getString(target.getTitleRes()));
            assertEquals(target, page(main));
            assertFalse(target + " shows " + main.getString((int) p[1]), rows(main, main.getString((int) p[1])).isEmpty());
            // One idle after back lets the navigation finish before the page is read again.
            main.onBackPressed();
            AppDriver.idle(1);
            assertEquals(SettingsPage.HOME, page(main));
        }
        // Back from HOME leaves the settings; the alarms tab's title in the toolbar shows the main
        // screen again.
        main.onBackPressed();
        AppDriver.idle(1);
        assertEquals(main.getString(R.string.alarms), ((MainActivity) main).getBinding().toolbar.getTitle().toString());
    }

    @Test
    public void timeFormatFollowsTheSystemOrTheOwnChoice() throws Exception {
        Activity main = guestMainScreen();
        openSettings(main);
        tapRow(main, main.getString(SettingsPage.GENERAL.getTitleRes()));
        String title = main.getString(R.string.time_format_use_system);
        View system = rows(main, title).get(0);
        // rows matches titles whatever their visibility, so the hidden 24-hour row is found too.
        View own = rows(main, main.getString(R.string.time_format_24h)).get(0);
        assertTrue(switchOf(system).isChecked());
        assertEquals(View.GONE, own.getVisibility());
        boolean systemIs24 = android.text.format.DateFormat.is24HourFormat(main);
        assertEquals(systemIs24, DeviceKt.is24HourFormat(main));

        // tap asserts that the row is shown, so the system row is turned off first to make the
        // 24-hour row visible.
        tap(system);
        assertFalse(PreferenceStore.getBooleanOr(PrefKeys.TIME_FORMAT_SYSTEM, true));
        assertEquals(View.VISIBLE, own.getVisibility());
        // The own switch starts at the system's value, for example on for a 24-hour system.
        assertEquals(systemIs24, switchOf(own).isChecked());

        tap(own);
        // For example, on a 12-hour system the switch goes on and DeviceKt then reports a 24-hour
        // format.
        assertEquals(!systemIs24, switchOf(own).isChecked());
        assertEquals(!systemIs24, DeviceKt.is24HourFormat(main));

        tap(system);
        assertEquals(View.GONE, own.getVisibility());
        // Back on the system format, the own row hides and DeviceKt reports the system's format
        // again.
        assertEquals(systemIs24, DeviceKt.is24HourFormat(main));
    }

    /**
     * A user who always uses the day theme turns the night theme on (the day theme still wins, no
     * restart), then the day theme off: the app restarts in the night theme.
     */
    @Test
    public void nightThemeSwitchRestartsTheAppInTheNightTheme() throws Exception {
        // Stored before launch so the main screen starts with them.
        PreferenceStore.setBooleanPref(AppPrefKey.APP_THEME_FOLLOW_SYSTEM, false);
        PreferenceStore.setBooleanPref(AppPrefKey.USE_ONLY_DAY_THEME, true);
        Activity main = guestMainScreen();
        assertEquals(color(R.color.day_background_1), ThemeHelperKt.resolveThemeColor(main, R.attr.colorBackground1));
        openSettings(main);
        tapRow(main, main.getString(SettingsPage.GENERAL_APPEARANCE_APP.getTitleRes()));

        tap(rows(main, main.getString(R.string.use_only_night_theme)).get(0));
        // Day and night are both on now, and the activity is not finishing: no restart at this
        // step.
        assertTrue(PreferenceStore.getBooleanPref(AppPrefKey.USE_ONLY_NIGHT_THEME));
        assertFalse(main.isFinishing());

        tap(rows(main, main.getString(R.string.use_only_day_theme)).get(0));
        assertTrue(main.isFinishing());
        // The restart goes through SplashActivity; follow walks the started activities on to the
        // main screen.
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        Activity restarted = follow(AppDriver.open(restart));
        assertEquals(MainActivity.class, restarted.getClass());
        assertTrue(ThemeHelperKt.isNightMode(false));
        // The night background colour resolved from the restarted screen's theme shows that the
        // theme took effect.
        assertEquals(color(R.color.night_background_1), ThemeHelperKt.resolveThemeColor(restarted, R.attr.colorBackground1));
        AppDriver.screenshot(restarted, "jt-main-night");
    }

    /** Reminders on (the default) plan an upcoming-alarm note before each ring; off plans none. */
    @Test
    public void alarmReminderSwitchPlansOrDropsTheReminders() throws Exception {
        // Makes the shadow AlarmManager report that exact alarms may be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AlarmManager alarmManager = (AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE);
        Activity main = guestMainScreen();
        // firstShown gives the first shown enabled switch; turning it on has to plan at least one
        // reminder before the wait below ends.
        View enabled = RecoverJobTest.firstShown(main.getWindow().getDecorView(), R.id.enabledSwitch);
        enabled.performClick();
        waitFor(() -> reminders(alarmManager) > 0);

        openSettings(main);
        tapRow(main, main.getString(SettingsPage.ALARMS.getTitleRes()));
        View reminder = rows(main, main.getString(R.string.alarm_reminder)).get(0);
        View reminderTime = rows(main, main.getString(R.string.alarm_reminder_time)).get(0);
        assertTrue(switchOf(reminder).isChecked());
        assertEquals(View.VISIBLE, reminderTime.getVisibility());
        // The reminder time row shows its default as 15m earlier.
        assertEquals(main.getString(R.string.time_earlier, "15m"),
                ((TextView) reminderTime.findViewById(R.id.value)).getText().toString());

        tap(reminder);
        // getBooleanOr defaults to true, so the stored value has to be an explicit false here.
        assertFalse(PreferenceStore.getBooleanOr(PrefKeys.ALARM_REMINDER, true));
        assertEquals(View.GONE, reminderTime.getVisibility());
        // The reschedule cancels each alarm before it plans the list again: wait until it ends.
        waitFor(() -> reminders(alarmManager) == 0 && plannedRings(alarmManager) > 0);
    }

    // ---- helpers, also used by the other settings and account tests

    public static Activity guestMainScreen() throws Exception {
        AppDriver.registerServices();
        return AppDriver.continueAsGuest(AppDriver.launch());
    }

    /** The menu's settings item of the main screen. */
    public static void openSettings(Activity main) {
        shadowOf(main).clickMenuItem(R.id.settings);
        AppDriver.idle(2);
    }

    /** The page of the main screen's navigation host. */
    public static Fragment current(Activity main) {
        // The navigation host's primary navigation fragment is the destination it shows.
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static SettingsPage page(Activity main) {
        Fragment f = current(main);
        assertEquals(SettingsFragment.class, f.getClass());
        // Fails unless the shown destination is SettingsFragment, then reads its page argument.
        return SettingsFragmentArgs.fromBundle(f.requireArguments()).getPage();
    }

    /** The rows of the current page with the title, in order. */
    public static List<View> rows(Activity main, String title) {
        List<View> found = new ArrayList<>();
        collectRows(current(main).requireView(), title, found);
        return found;
    }

    private static void collectRows(View v, String title, List<View> found) {
        // A row returns at once whether it matches or not, so rows inside rows are never searched;
        // other groups are searched depth-first, giving layout order with hidden rows included.
        if (v.getId() == R.id.row) {
            TextView t = v.findViewById(R.id.title);
            // contentEquals compares the characters of any CharSequence, so styled titles match
            // too; a row without a title view is skipped.
            if (t != null && title.contentEquals(t.getText())) {
                found.add(v);
            }
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectRows(g.getChildAt(i), title, found);
            }
        }
    }

    public static void tapRow(Activity main, String title) {
        List<View> found = rows(main, title);
        // Fails naming the title when no row has it; otherwise the first match is tapped.
        assertFalse("row " + title, found.isEmpty());
        tap(found.get(0));
    }

    public static void tap(View row) {
        // Fails if the row or any ancestor is hidden, so a tap on a row no user could reach fails
        // the test.
        assertTrue(row.isShown());
        row.performClick();
        AppDriver.idle(2);
    }

    static CompoundButton switchOf(View row) {
        return row.findViewById(R.id.switchView);
    }

    static int color(int res) {
        return ContextCompat.getColor(AppDriver.app(), res);
    }

    public static Activity follow(Activity activity) throws ClassNotFoundException {
        // Walks the activities each one started and returns the last; returns the argument itself
        // when it started none.
        for (Activity next = AppDriver.next(activity); next != null; next = AppDriver.next(next)) {
            activity = next;
        }
        return activity;
    }

    private static int reminders(AlarmManager alarmManager) {
        return planned(alarmManager, true);
    }

    private static int plannedRings(AlarmManager alarmManager) {
        return planned(alarmManager, false);
    }

    /**
     * Counts the scheduled alarms whose PendingIntent targets AlarmSplashReceiver with
     * arg_alarm_reminder equal to the flag; alarms without an operation, intent or component are
     * skipped, and a missing extra counts as a ring. For example, one ring planned with its
     * reminder gives 1 for each call.
     */
    private static int planned(AlarmManager alarmManager, boolean reminder) {
        int n = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            Intent intent = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            if (intent != null && intent.getComponent() != null
                    && AlarmSplashReceiver.class.getName().equals(intent.getComponent().getClassName())
                    && intent.getBooleanExtra("arg_alarm_reminder", false) == reminder) {
                n++;
            }
        }
        return n;
    }

    /** Runs the main looper until the condition holds, giving background work up to ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms sleep give the ten seconds; the condition is tested before each
        // round, so a condition that already holds returns without sleeping.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            AppDriver.idle(0);
            Thread.sleep(50);
        }
        // One more idle before the final check, so work finished during the last sleep is counted.
        AppDriver.idle(0);
        assertTrue("condition not reached in 10 s", condition.getAsBoolean());
    }
}
