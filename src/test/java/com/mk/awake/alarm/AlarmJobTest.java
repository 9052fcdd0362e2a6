/*
 * Robolectric tests that drive one alarm's pages through the real main screen and check the stored
 * alarm and its AlarmManager plans after each tap. Each test opens the main screen as a guest and
 * stores an alarm through the alarms-tab helpers. It then reaches a page with openAlarm, which
 * taps the alarm's row and waits in shownPage until the navigation's current fragment shows that
 * page. Sheets opened from a page are found with sheet, filled through key or typed fields, and
 * closed with confirm. premium writes an entitled status straight into the billing store, and
 * reset hands PremiumUtils a null status after every test.
 */
package com.mk.awake.alarm;

import static com.mk.awake.alarms.AlarmsJobTest.await;
import static com.mk.awake.alarms.AlarmsJobTest.find;
import static com.mk.awake.alarms.AlarmsJobTest.navController;
import static com.mk.awake.alarms.AlarmsJobTest.planned;
import static com.mk.awake.alarms.AlarmsJobTest.settle;
import static com.mk.awake.alarms.AlarmsJobTest.stored;
import static com.mk.awake.alarms.AlarmsJobTest.string;
import static com.mk.awake.alarms.AlarmsJobTest.tap;
import static com.mk.awake.alarms.AlarmsJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.billing2.PremiumStatus;
import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.alarm_splash.RingingJobTest;
import com.mk.awake.alarms.AlarmsJobTest;
import com.mk.awake.data.models.Alarm;
import com.mk.awake.data.models.Automation;
import com.mk.awake.data.models.Challenge;
import com.mk.awake.util.AlarmSettingsPage;
import com.mk.awake.util.ChallengeType;
import com.mk.awake.util.VibrationPattern;

import dagger.hilt.internal.GeneratedComponentManager;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import prefs.PremiumUtils;
import prompt.PremiumPromptDialog;

/**
 * The pages of one alarm as a user reaches them: the alarms tab, a tap on the alarm's row (its
 * home page: time, days or dates, name, enabled), and from there its sound, vibration, close,
 * snooze and challenge pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AlarmJobTest {

    /**
     * Every test runs inside AppDriver's session rule; premium reaches the running app through
     * AppDriver.app() while it is active.
     */
    @Rule
    public final AppDriver.Session session = new AppDriver.Session();

    @After
    public void reset() {
        // Runs after every test, whether or not premium was called, so the premium state that
        // premium leads to is not carried into the next test.
        PremiumUtils.onPremiumStatus(null);
    }

    // ------------------------------------------------------------------ helpers

    /** The fragment the main screen's navigation shows now. */
    private static Fragment page(FragmentActivity main) {
        // R.id.fragment is the nav host inside the main activity, and the current page is its
        // child manager's primary navigation fragment. A missing host makes the child-manager call
        // throw.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Waits for the alarm page of the given kind, built. */
    private static View shownPage(FragmentActivity main, AlarmSettingsPage kind) throws InterruptedException {
        // Every alarm page is the same AlarmFragment class, told apart only by the serializable
        // "page" argument of the current back-stack entry, so the wait checks that argument as
        // well as the class. A page counts as built once its settings container has children or,
        // for the challenge pages, once the challenges container is visible.
        await("the " + kind + " page", () -> page(main) instanceof AlarmFragment && page(main).isResumed()
                && navController(main).getCurrentBackStackEntry().getArguments().getSerializable("page") == kind
                && (((ViewGroup) page(main).requireView().findViewById(R.id.settingsContainer)).getChildCount() > 0
                    || page(main).requireView().findViewById(R.id.challengesContainer).getVisibility() == View.VISIBLE));
        return page(main).requireView();
    }

    /** From the alarms tab, a tap on the alarm's row: its home page. */
    private static View openAlarm(FragmentActivity main, String alarmId) throws InterruptedException {
        // The row comes from the alarms tab's list, and settle lets the click's navigation run
        // before the page is awaited.
        AlarmsJobTest.row(main, alarmId).performClick();
        settle();
        return shownPage(main, AlarmSettingsPage.HOME);
    }

    /** The sheet (dialog fragment) of the given type on the screen. */
    public static <T extends Fragment> T sheet(FragmentActivity main, Class<T> type) throws InterruptedException {
        // Polls until a fragment of the type is in the activity's manager and also has a view,
        // because a dialog fragment can be added before its view exists. The lookup then runs once
        // more to return the instance.
        await(type.getSimpleName() + " shown", () -> find(main.getSupportFragmentManager(), type) != null
                && find(main.getSupportFragmentManager(), type).getView() != null);
        return find(main.getSupportFragmentManager(), type);
    }

    /** Taps a key of a time or duration sheet's keypad, after finding it laid out whole inside the sheet's window. */
    public static void key(Fragment sheet, String digit) throws InterruptedException {
        TextView key = text(sheet.requireView(), digit);
        Rect shown = new Rect();
        // Requiring the visible rectangle's height to equal the key's full height fails when the
        // keypad is clipped by the sheet's window. For example, a key 120 px tall that shows only
        // 80 px fails. getGlobalVisibleRect is false when no part shows; the screen size comes
        // from the class's Config qualifiers.
        assertTrue("key " + digit + " shown whole in the sheet",
                key.getGlobalVisibleRect(shown) && key.getHeight() > 0 && shown.height() == key.getHeight());
        tap(sheet.requireView(), digit);
    }

    /** The sheet's positive button. */
    public static void confirm(Fragment sheet) throws InterruptedException {
        // The positive button's container id is looked up by name in the app's package at run
        // time, and the first Button beneath it is the one clicked.
        int id = sheet.getResources().getIdentifier("btnPositiveContainer", "id", sheet.requireContext().getPackageName());
        View button = first(sheet.requireView().findViewById(id), Button.class);
        assertNotNull("the sheet has a positive button", button);
        button.performClick();
        // settle lets the click's work finish before the caller reads the store.
        settle();
    }

    /**
     * Depth-first, pre-order search: the root itself counts first, then each child subtree in
     * index order, so the earliest match in that order wins. The result is null when nothing
     * matches or when root is null.
     */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Measures and lays the view out at exactly 1080 by 2000 px so a RecyclerView creates and
     * positions its rows and they can be counted or tapped. Callers repeat it on every poll
     * because the list's data can change between polls.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2000);
    }

    /**
     * Keeps the first 19 characters, the length of a yyyy-MM-ddTHH:mm:ss local date-time, so any
     * fraction or offset after them is dropped. It returns only the time of day, and a shorter
     * string throws.
     */
    private static LocalTime timeOf(String iso) {
        return LocalDateTime.parse(iso.substring(0, 19)).toLocalTime();
    }

    /** The user bought premium: the app's billing database holds an entitled status. */
    @SuppressWarnings("unchecked")
    public static void premium() throws Exception {
        // The Hilt application's generated component holds the DAO provider in a private field
        // named premiumStatusDao, reached by reflection. If that field name differs,
        // getDeclaredField throws.
        Object component = ((GeneratedComponentManager<?>) AppDriver.app()).generatedComponent();
        Field field = component.getClass().getDeclaredField("premiumStatusDao");
        field.setAccessible(true);
        dao.PremiumStatusDao statusDao = ((Provider<dao.PremiumStatusDao>) field.get(component)).get();
        // The insert runs on its own thread and join waits for it, so the status is written before
        // the wait starts and not on the test's thread.
        Thread insert = new Thread(() -> statusDao.insert(new PremiumStatus(true)));
        insert.start();
        insert.join();
        // Polls isPremium until the written status shows through it, instead of reading it once.
        await("premium", PremiumUtils::isPremium);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void enabledAlarmRingsAtTheTimePickedOnItsPage() throws Exception {
        // Toggling on, off and on again checks that switching off removes every AlarmManager plan
        // for the alarm and does not just clear the flag. settle lets the cancellation finish
        // before emptiness is asserted once.
        FragmentActivity main = AlarmsJobTest.mainScreenAsGuest();
        Alarm weekdays = AlarmsJobTest.storedAt(7);
        View home = openAlarm(main, weekdays.getId());

        tap(home, string(R.string.alarm_enable));
        await("switched on", () -> stored(weekdays.getId()).getOn());
        await("planned", () -> !planned(weekdays.getId()).isEmpty());
        tap(home, string(R.string.alarm_enable));
        await("switched off", () -> !stored(weekdays.getId()).getOn());
        settle();
        assertTrue("no longer planned", planned(weekdays.getId()).isEmpty());
        tap(home, string(R.string.alarm_enable));
        await("switched on again", () -> stored(weekdays.getId()).getOn());
        await("planned again", () -> !planned(weekdays.getId()).isEmpty());

        // Tapping the clock opens the time sheet; the keys 0, 6, 4, 5 enter 06:45, which is then
        // read back from the stored ISO time and from the home page's label.
        home.findViewById(R.id.clockTime).performClick();
        Fragment clock = sheet(main, app.ixlanor.IxlaNor.class);
        for (String digit : new String[] {"0", "6", "4", "5"}) key(clock, digit);
        confirm(clock);

        await("stored at 06:45", () -> timeOf(stored(weekdays.getId()).getTime()).equals(LocalTime.of(6, 45)));
        assertEquals("06:45", ((TextView) home.findViewById(R.id.clockTime)).getText().toString());
        // Every plan must fall at 06:45 local time, so a plan left at the earlier time fails the
        // wait. An empty list counts as not planned yet.
        await("planned at 06:45 only", () -> {
            List<ShadowAlarmManager.ScheduledAlarm> plans = planned(weekdays.getId());
            if (plans.isEmpty()) return false;
            for (ShadowAlarmManager.ScheduledAlarm plan : plans) {
                LocalTime at = Instant.ofEpochMilli(plan.triggerAtTime).atZone(ZoneId.systemDefault()).toLocalTime();
                if (!at.equals(LocalTime.of(6, 45))) return false;
            }
            return true;
        });
    }

    @Test
    public void alarmOnADateRangeSwitchedOffIsNoLongerPlanned() throws Exception {
        FragmentActivity main = AlarmsJobTest.mainScreenAsGuest();
        Alarm weekdays = AlarmsJobTest.storedAt(7);
        LocalDate from = LocalDate.now().plusDays(1);
        // Gives the alarm one date range from tomorrow to 13 days later, written as from:to and
        // set through the repository's suspend setAlarmDates.
        RingingJobTest.suspendCall(AlarmsJobTest.repository(), "setAlarmDates", weekdays.getId(), List.of(from + ":" + from.plusDays(13)));
        View home = openAlarm(main, weekdays.getId());

        tap(home, string(R.string.alarm_enable));
        // With a 14-day range, at least 8 plans show that many days of it are planned, not just
        // the next one; switching off must then remove all of them.
        await("a week ahead planned", () -> planned(weekdays.getId()).size() >= 8);
        tap(home, string(R.string.alarm_enable));
        await("switched off", () -> !stored(weekdays.getId()).getOn());
        settle();
        assertTrue("no day of the range still planned", planned(weekdays.getId()).isEmpty());
    }

    @Test
    public void nameIsTypedInItsDialog() throws Exception {
        FragmentActivity main = AlarmsJobTest.mainScreenAsGuest();
        Alarm weekdays = AlarmsJobTest.storedAt(7);
        View home = openAlarm(main, weekdays.getId());

        // The name row opens an input sheet prefilled with the current name, and the typed name
        // must reach both the store and the page.
        tap(home, string(R.string.alarm_name));
        Fragment dialog = sheet(main, app.input.InputSheet.class);
        EditText field = first(dialog.requireView(), EditText.class);
        assertEquals(weekdays.getName(), field.getText().toString());
        field.setText("Gym");
        confirm(dialog);

        await("stored", () -> "Gym".equals(stored(weekdays.getId()).getName()));
        assertNotNull("shown in its row", text(home, "Gym"));
    }

    @Test
    public void daysAreTappedAndDatesNeedPremium() throws Exception {
        FragmentActivity main = AlarmsJobTest.mainScreenAsGuest();
        Alarm weekdays = AlarmsJobTest.storedAt(7);
        View home = openAlarm(main, weekdays.getId());

        home.findViewById(R.id.satBtn).performClick();
        // The seven-character days string starts at Monday, so Saturday is index 5 and the weekday
        // alarm's mask becomes 1111110.
        await("Saturday added", () -> "1111110".equals(stored(weekdays.getId()).getDays()));

        // Without premium, the dates switch shows the premium offer and stores no dates. The offer
        // is dismissed so it does not stay over the page.
        home.findViewById(R.id.datesSwitch).performClick();
        assertNotNull("without premium the offer shows", sheet(main, PremiumPromptDialog.class));
        assertNull(stored(weekdays.getId()).getDates());
        find(main.getSupportFragmentManager(), PremiumPromptDialog.class).dismiss();
        settle();

        premium();
        // After premium, the same switch opens an action sheet of date kinds instead of the offer.
        home.findViewById(R.id.datesSwitch).performClick();
        Fragment kind = sheet(main, actionsheet.ActionSheetDialog.class);
        // Every month has a 10th, so the 10th of next month is always a valid future day whatever
        // today is.
        LocalDate day = LocalDate.now().plusMonths(1).withDayOfMonth(10);
        tap(kind.requireView(), string(R.string.select_date));
        Fragment picker = sheet(main, calendar.CalendarDialog.class);
        RecyclerView days = first(picker.requireView(), RecyclerView.class);
        ((ViewGroup) ((ViewGroup) days.getParent()).getChildAt(0)).getChildAt(2).performClick();
        // Laid out by hand so the day cells exist for tap to find by their number.
        layOut(days);
        tap(days, String.valueOf(day.getDayOfMonth()));
        confirm(picker);

        // Dates are stored as a list of ISO day strings, and one pick gives exactly one entry.
        await("the date stored", () -> List.of(day.toString()).equals(stored(weekdays.getId()).getDates()));
    }

    @Test
    public void soundPageSwitchesTheSoundOff() throws Exception {
        FragmentActivity main = AlarmsJobTest.mainScreenAsGuest();
        Alarm weekdays = AlarmsJobTest.storedAt(7);
        // The home page's Sound row navigates to the SOUND page of the same fragment.
        tap(openAlarm(main, weekdays.getId()), string(R.string.sound));
        View sound = shownPage(main, AlarmSettingsPage.SOUND);

        tap(sound, string(R.string.enable_sound));

        await("sound off", () -> !stored(weekdays.getId()).getSound().getOn());
    }

    @Test
    public void vibrationPageSetsThePatternAndSwitchesItOff() throws Exception {
        FragmentActivity main = AlarmsJobTest.mainScreenAsGuest();
        Alarm weekdays = AlarmsJobTest.storedAt(7);
        tap(openAlarm(main, weekdays.getId()), string(R.string.vibration));
        View vibration = shownPage(main, AlarmSettingsPage.VIBRATION);
        // Takes the second pattern unless the alarm already uses it, and otherwise the third, so
        // the pick always changes the stored value. This needs at least three patterns to exist.
        VibrationPattern other = VibrationPattern.values()[1] == weekdays.getVibration().getPattern()
                ? VibrationPattern.values()[2] : VibrationPattern.values()[1];

        tap(vibration, string(R.string.vibration_pattern));
        Fragment patterns = sheet(main, actionsheet.ActionSheetDialog.class);
        tap(patterns.requireView(), string(other.getNameRes()));
        await("pattern stored", () -> stored(weekdays.getId()).getVibration().getPattern() == other);

        tap(vibration, string(R.string.enable_vibration));
        await("vibration off", () -> !stored(weekdays.getId()).getVibration().getOn());
        // Switching vibration off keeps the pattern chosen just before.
        assertEquals(other, stored(weekdays.getId()).getVibration().getPattern());
    }

    @Test
    public void snoozeAndClosePagesSetTheirDurationAndAutomation() throws Exception {
        FragmentActivity main = AlarmsJobTest.mainScreenAsGuest();
        Alarm weekdays = AlarmsJobTest.storedAt(7);
        tap(openAlarm(main, weekdays.getId()), string(R.string.snooze));
        View snooze = shownPage(main, AlarmSettingsPage.SNOOZE);
        // All pages share one layout, so the home-only views must be present but hidden. A missing
        // view would make isShown throw on null.
        for (int id : new int[] {R.id.clockTime, R.id.countDown, R.id.daysView, R.id.datesRecyclerView, R.id.datesSwitch}) {
            assertFalse("only the home page shows " + snooze.getResources().getResourceEntryName(id), snooze.findViewById(id).isShown());
        }
        tap(snooze, string(R.string.snooze_automatic));
        await("snoozes automatically", () -> stored(weekdays.getId()).getAuto().getSnoozeAuto());

        tap(snooze, string(R.string.snooze_duration));
        Fragment duration = sheet(main, durationpicker.DurationSheet.class);
        // The duration sheet opens on the stored snooze length. The keys 1, 3, 0 then enter 1m
        // 30s, stored as 90,000 ms.
        assertEquals("opens at the alarm's 2 minutes", "2m 00s",
                ((TextView) duration.requireView().findViewById(R.id.valueText)).getText().toString());
        for (String digit : new String[] {"1", "3", "0"}) key(duration, digit);
        confirm(duration);
        await("snoozes for 1:30", () -> stored(weekdays.getId()).getAuto().getSnoozeTime() == 90_000);

        // Back returns from SNOOZE to HOME, where the Close row opens the CLOSE page; the
        // auto-snooze flag set earlier must survive the close change.
        main.onBackPressed();
        settle();
        tap(shownPage(main, AlarmSettingsPage.HOME), string(R.string.close));
        tap(shownPage(main, AlarmSettingsPage.CLOSE), string(R.string.close_automatic));

        await("closes automatically", () -> stored(weekdays.getId()).getAuto().getCloseAuto());
        assertTrue("snooze setting kept", stored(weekdays.getId()).getAuto().getSnoozeAuto());
    }

    @Test
    public void challengeListRemovesAndAddsUpToThreeWithoutPremium() throws Exception {
        FragmentActivity main = AlarmsJobTest.mainScreenAsGuest();
        // A fresh alarm with three close challenges (MATH, TILES, PATTERN) is saved directly.
        // Saving gives it its id, which is then found by the name Hard; if several alarms share
        // that name, the last one wins.
        Alarm alarm = new Alarm();
        alarm.setName("Hard");
        alarm.setDays("1111111");
        Automation auto = new Automation();
        ArrayList<Challenge> challenges = new ArrayList<>();
        for (ChallengeType type : new ChallengeType[] {ChallengeType.MATH, ChallengeType.TILES, ChallengeType.PATTERN}) {
            Challenge challenge = new Challenge();
            challenge.setType(type);
            challenges.add(challenge);
        }
        auto.setCloseChallenges(challenges);
        alarm.setAuto(auto);
        RingingJobTest.suspendCall(AlarmsJobTest.repository(), "saveAlarm", alarm);
        String id = null;
        for (Alarm stored : AlarmsJobTest.storedAlarms()) if ("Hard".equals(stored.getName())) id = stored.getId();
        // Copied into an effectively final variable so the lambdas below can use it.
        String alarmId = id;

        tap(openAlarm(main, alarmId), string(R.string.close));
        tap(shownPage(main, AlarmSettingsPage.CLOSE), string(R.string.challenges));
        View page = shownPage(main, AlarmSettingsPage.CLOSE_CHALLENGES);
        RecyclerView list = page.findViewById(R.id.challengesRecyclerView);
        // Each poll lays the list out again because rows appear only after a layout pass with the
        // adapter's current data.
        await("three listed", () -> {
            layOut(list);
            return list.getChildCount() == 3;
        });
        assertTrue("the list shows", list.isShown());
        assertEquals(string(ChallengeType.TILES.getTitleRes()),
                ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());

        // At three challenges the add button asks for premium instead of adding. The prompt is
        // dismissed before the list is touched again.
        page.findViewById(R.id.fabAdd).performClick();
        assertNotNull("a fourth needs premium", sheet(main, PremiumPromptDialog.class));
        find(main.getSupportFragmentManager(), PremiumPromptDialog.class).dismiss();
        settle();

        // Row 1 is TILES, and its alert button removes it, leaving MATH then PATTERN in stored
        // order.
        list.getChildAt(1).findViewById(R.id.alertImageContainer).performClick();
        await("removed from the store", () -> stored(alarmId).getAuto().getCloseChallenges().size() == 2);
        assertEquals(List.of(ChallengeType.MATH, ChallengeType.PATTERN), List.of(
                stored(alarmId).getAuto().getCloseChallenges().get(0).getType(),
                stored(alarmId).getAuto().getCloseChallenges().get(1).getType()));
        await("two listed", () -> {
            layOut(list);
            return list.getChildCount() == 2;
        });

        page.findViewById(R.id.fabAdd).performClick();
        // With two challenges left, the same button goes to the challenge catalogue instead of the
        // premium prompt.
        await("the challenge catalogue opens", () -> navController(main).getCurrentDestination().getId() == R.id.marketChallengesFragment);
    }

    @Test
    public void deleteFromThePageAsksThenReturnsToTheList() throws Exception {
        FragmentActivity main = AlarmsJobTest.mainScreenAsGuest();
        Alarm weekdays = AlarmsJobTest.storedAt(7);
        openAlarm(main, weekdays.getId());

        // Delete is an activity menu item clicked through Robolectric's shadow. The confirmation
        // reuses the PremiumPromptDialog class, showing the delete question as its text.
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.delete);
        settle();
        Fragment ask = sheet(main, PremiumPromptDialog.class);
        assertNotNull("asks first", text(ask.requireView(), string(R.string.dialog_alarm_delete)));
        assertNotNull("not deleted before the answer", stored(weekdays.getId()));
        confirm(ask);

        // After confirming, the alarm leaves the store, navigation returns to the main fragment,
        // and the alarms tab no longer shows its id.
        await("deleted", () -> stored(weekdays.getId()) == null);
        await("back on the list", () -> navController(main).getCurrentDestination().getId() == R.id.mainFragment);
        await("no longer listed", () -> !AlarmsJobTest.shown(main).contains(weekdays.getId()));
    }

    @Test
    public void deleteAfterRingingOnlyForAlarmsWithoutDaysAndADayClearsIt() throws Exception {
        FragmentActivity main = AlarmsJobTest.mainScreenAsGuest();
        Alarm weekdays = AlarmsJobTest.storedAt(7);
        View home = openAlarm(main, weekdays.getId());
        View once = text(home, string(R.string.delete_afterwards));
        // The option may be missing from the page or only hidden, and both count as hidden while
        // the alarm repeats.
        assertTrue("hidden while the alarm repeats on days", once == null || !once.isShown());

        // Tapping Monday to Friday clears each weekday bit to give 0000000, after which the option
        // appears and can be set.
        for (int id : new int[] {R.id.monBtn, R.id.tueBtn, R.id.wedBtn, R.id.thuBtn, R.id.friBtn}) {
            home.findViewById(id).performClick();
        }
        await("no day left", () -> "0000000".equals(stored(weekdays.getId()).getDays()));
        await("shown without days", () -> text(home, string(R.string.delete_afterwards)).isShown());
        tap(home, string(R.string.delete_afterwards));
        await("once stored", () -> stored(weekdays.getId()).getOnce());

        // Adding Sunday, the last index, gives 0000001 and must clear the once flag again.
        home.findViewById(R.id.sunBtn).performClick();
        await("Sunday stored", () -> "0000001".equals(stored(weekdays.getId()).getDays()));
        await("a day clears once", () -> !stored(weekdays.getId()).getOnce());
    }
}
