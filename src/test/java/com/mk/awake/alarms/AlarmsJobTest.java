/*
 * Drives the alarms tab under Robolectric the way a user reaches it, and exposes public static
 * helpers that other job tests reuse. Each test enters the main screen as a guest through
 * mainScreenAsGuest, then acts through clicks, long presses or direct writes to the signed-in
 * user's store document. It then polls with await until three things agree: the repository's
 * alarms, the shadow alarm manager's plans and the items of the list adapter. settle and await
 * pump the main looper between short real sleeps so that background work can post its results. The
 * static rings list gathers AlarmSplashService starts across calls of ringsStarted and is emptied
 * before each test.
 */
package com.mk.awake.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AlarmHeader;
import adapters.AlarmListAdapter;
import app.alarms.ui.AlarmsFragment;
import app.firebase.FirebaseRepository;
import com.google.firebase.auth.FirebaseAuth;
import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.alarm.AlarmJobTest;
import com.mk.awake.alarm_splash.service.AlarmSplashService;
import com.mk.awake.data.models.Alarm;
import com.mk.awake.data.models.BedTime;

import dagger.hilt.internal.GeneratedComponentManager;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import schedule.AlarmSchedule;
import widget.WidgetServiceBase;

/**
 * The alarms tab as a user reaches it: launcher, "continue as guest", the main screen's first tab;
 * its list, the create sheet behind the main button, a row's switch and the actions of a long press.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AlarmsJobTest {

    /**
     * The driver's session rule wraps every test of this class.
     */
    @Rule
    public final AppDriver.Session session = new AppDriver.Session();

    @Before
    public void noRings() {
        // rings is static, so without this a service start drained in one test would be counted
        // again by the next.
        rings.clear();
    }

    // ------------------------------------------------------------------ helpers (also used by other job tests)

    /** Launcher, "continue as guest", the alarms tab: the main activity. */
    public static FragmentActivity mainScreenAsGuest() throws Exception {
        AppDriver.registerServices();
        Activity main = AppDriver.continueAsGuest(AppDriver.launch());
        AppDriver.openTab(main, 0);
        // Settling lets the tab's fragment transactions and first data loads finish before callers
        // look up its views.
        settle();
        return (FragmentActivity) main;
    }

    /** The repository the app's component hands to its screens and services. */
    public static FirebaseRepository repository() {
        // The application object is cast to Hilt's GeneratedComponentManager to reach its
        // component. The component is then cast to the widget entry-point interface, whose
        // getFactory returns the repository.
        Object component = ((GeneratedComponentManager<?>) AppDriver.app()).generatedComponent();
        return ((WidgetServiceBase.ViewsFactoryProvider) component).getFactory();
    }

    /** The alarms of this device as the alarms list reads them (FirebaseRepository.getAlarms). */
    public static List<Alarm> storedAlarms() {
        MutableLiveData<List<Alarm>> live = repository().getAlarms();
        // Idling the main looper lets the LiveData deliver a pending value before it is read. A
        // still-null value becomes an empty list, so callers can count and iterate without a null
        // check.
        ShadowLooper.idleMainLooper();
        return live.getValue() == null ? Collections.emptyList() : live.getValue();
    }

    /**
     * A linear search by id over the current alarms, returning null when none matches; the delete
     * test polls for that null.
     */
    public static Alarm stored(String id) {
        for (Alarm alarm : storedAlarms()) {
            if (alarm.getId().equals(id)) return alarm;
        }
        return null;
    }

    /** Main looper and background coroutines: a few rounds of both. */
    public static void settle() throws InterruptedException {
        // Ten rounds of idling and 30 ms sleeps give background threads about 300 ms to post work.
        // The last idle runs whatever they posted during the final sleep.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits (main looper and background threads) until the condition holds. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 150 tries with 20 ms sleeps, about three seconds plus idling time, before the
        // test fails with the description. The condition is checked after each idle, so work just
        // posted to the main thread is already visible.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting: " + what);
    }

    /**
     * A depth-first search through the fragment tree that returns the first instance of the type
     * in manager order, or null. It only descends into fragments that are added, whose child
     * managers can be asked for their fragments.
     */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            if (fragment.isAdded()) {
                T found = find(fragment.getChildFragmentManager(), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static NavController navController(FragmentActivity main) {
        // The nav host is the fragment with id R.id.fragment in the activity's own manager.
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment)).getNavController();
    }

    /** The first view under root whose text is the given one. */
    public static TextView text(View root, String text) {
        // contentEquals compares characters whatever CharSequence type the view holds, so styled
        // text still matches. The search is depth-first in child order and returns the first hit.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing the text, or its nearest parent that reacts to taps. */
    public static void tap(View root, String label) throws InterruptedException {
        View view = text(root, label);
        // A label missing from the screen fails here with its text, rather than as a null pointer
        // in the loop below.
        assertNotNull("no \"" + label + "\" on screen", view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    public static String string(int res) {
        return AppDriver.app().getString(res);
    }

    public static RecyclerView list(FragmentActivity main) {
        // AlarmsFragment is looked up anywhere in the tree; requireView demands that its view
        // already exists.
        return find(main.getSupportFragmentManager(), AlarmsFragment.class).requireView().findViewById(R.id.alarmsRecyclerView);
    }

    /** What the list shows: header keys and alarm ids, in order. */
    public static List<String> shown(FragmentActivity main) {
        List<String> shown = new ArrayList<>();
        // The adapter's items are mixed: headers, bedtimes and alarm schedules. idOf turns each
        // into one string, so tests compare against lists such as "inactive" followed by alarm
        // ids.
        for (Object item : ((AlarmListAdapter) list(main).getAdapter()).getCurrentList()) {
            shown.add(idOf(item));
        }
        return shown;
    }

    private static String idOf(Object item) {
        if (item instanceof AlarmHeader) return ((AlarmHeader) item).getKey();
        if (item instanceof BedTime) return ((BedTime) item).getId();
        // Any item that is neither a header nor a bedtime is treated as an AlarmSchedule. Any
        // other item type would throw ClassCastException here.
        return ((AlarmSchedule) item).getAlarm().getId();
    }

    /** The row of the alarm (or bedtime) with the given id, laid out; null while not shown. */
    public static View rowNow(FragmentActivity main, String alarmId) {
        RecyclerView list = list(main);
        // A forced measure and layout at a fixed 1080 by 2400 px makes the RecyclerView create and
        // bind its visible rows without waiting for a drawn frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        List<Object> items = ((AlarmListAdapter) list.getAdapter()).getCurrentList();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // A holder without a position reports -1. The upper bound guards against a holder
            // whose position lies past the end of the adapter's current list.
            int position = holder.getBindingAdapterPosition();
            if (position >= 0 && position < items.size() && idOf(items.get(position)).equals(alarmId)) return holder.itemView;
        }
        return null;
    }

    /** The row of the alarm (or bedtime) with the given id, laid out. */
    public static View row(FragmentActivity main, String alarmId) throws InterruptedException {
        // Polls until the row is bound, then measures once more to hand it back.
        await("row of " + alarmId, () -> rowNow(main, alarmId) != null);
        return rowNow(main, alarmId);
    }

    public static Alarm storedAt(int hour) {
        for (Alarm alarm : storedAlarms()) {
            // The first 19 characters are parsed as an ISO local date-time, which drops any
            // fraction or offset. A time ending in T07:00:00 gives hour 7. The first matching
            // alarm wins; on no match, the message lists every stored alarm.
            if (LocalDateTime.parse(alarm.getTime().substring(0, 19)).getHour() == hour) return alarm;
        }
        throw new AssertionError("no alarm at " + hour + ": " + storedAlarms());
    }

    /** The signed-in user's app document in the store (users/{uid}/apps/com). */
    public static com.google.firebase.firestore.DocumentReference appDocument() {
        // Requires a signed-in user, here the guest, because the uid forms part of the document
        // path.
        return com.google.firebase.firestore.FirebaseFirestore.getInstance()
                .collection("users").document(FirebaseAuth.getInstance().getUid()).collection("apps").document("com");
    }

    /** The alarm manager's planned alarms for the given alarm id. */
    public static List<ShadowAlarmManager.ScheduledAlarm> planned(String alarmId) {
        AlarmManager manager = (AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        // Only plans whose saved intent carries this alarm_id are kept. Reminder plans, with
        // arg_alarm_reminder set to true, are left out, so a reminder for the same alarm does not
        // count as its ringing.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (alarmId.equals(intent.getStringExtra("alarm_id")) && !intent.getBooleanExtra("arg_alarm_reminder", false)) {
                found.add(alarm);
            }
        }
        return found;
    }

    /** Long press on the alarm's row, then the action of the sheet with the given label. */
    private static void longPressAction(FragmentActivity main, String alarmId, int label) throws InterruptedException {
        // The long press opens ActionSheetDialog. The action is then tapped by the text of the
        // string resource, so the test does not depend on the sheet's layout.
        row(main, alarmId).performLongClick();
        settle();
        Fragment sheet = find(main.getSupportFragmentManager(), actionsheet.ActionSheetDialog.class);
        assertNotNull("long press shows the action sheet", sheet);
        tap(sheet.requireView(), string(label));
    }

    private static void openCreateSheet(FragmentActivity main) throws InterruptedException {
        // The main button is the view with id R.id.fab.
        main.findViewById(R.id.fab).performClick();
        settle();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void listShowsTheGuestsAlarmsUnderTheirGroup() throws Exception {
        FragmentActivity main = mainScreenAsGuest();

        Alarm weekdays = storedAt(7);
        Alarm weekend = storedAt(8);
        // The guest starts with alarms at 7 and 8, both off. The list is then one "inactive"
        // header plus two rows, which makes three items.
        await("the two seeded alarms listed", () -> shown(main).size() == 3);
        assertEquals(List.of("inactive", weekdays.getId(), weekend.getId()), shown(main));
        View row = row(main, weekdays.getId());
        assertEquals("07:00", ((TextView) row.findViewById(R.id.time)).getText().toString());
        assertEquals(weekdays.getName(), ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertTrue("name and repeat text shown", row.findViewById(R.id.name).isShown() && row.findViewById(R.id.regularityLabel).isShown());
        assertEquals("time on one line", 1, ((TextView) row.findViewById(R.id.time)).getLineCount());
        // The time's right edge must not pass the AM/PM label's left edge, and the label's right
        // edge must not pass the switch's left edge. That orders the three left to right with no
        // overlap.
        assertTrue("time and AM/PM beside the switch", row.findViewById(R.id.time).getRight() <= row.findViewById(R.id.amPmLabel).getLeft()
                && row.findViewById(R.id.amPmLabel).getRight() <= row.findViewById(R.id.enabledSwitch).getLeft());
        assertNotNull(text(list(main), string(R.string.alarms_inactive)));
    }

    @Test
    public void switchOnPlansTheAlarmAndMovesItToTheActiveOnes() throws Exception {
        FragmentActivity main = mainScreenAsGuest();
        Alarm weekdays = storedAt(7);
        // The guest's alarm starts without any plan, so any plan found later comes from the
        // switch.
        assertTrue(planned(weekdays.getId()).isEmpty());

        row(main, weekdays.getId()).findViewById(R.id.enabledSwitch).performClick();

        await("switched on in the store", () -> stored(weekdays.getId()).getOn());
        await("planned", () -> !planned(weekdays.getId()).isEmpty());
        // Once the alarm is on, the "active" header leads the list, directly followed by the
        // switched alarm.
        await("listed as active", () -> shown(main).get(0).equals("active") && shown(main).get(1).equals(weekdays.getId()));
        await("count-down shown", () -> main.findViewById(R.id.countDown).getVisibility() == View.VISIBLE);
        // rowNow is used here rather than row, so this poll does not nest a second await.
        await("marked as the next to ring", () -> rowNow(main, weekdays.getId()).findViewById(R.id.indicatorNext).getVisibility() == View.VISIBLE);
    }

    @Test
    public void napFromTheCreateSheetRingsAfterItsMinutes() throws Exception {
        FragmentActivity main = mainScreenAsGuest();
        openCreateSheet(main);
        Fragment sheet = find(main.getSupportFragmentManager(), category.AlarmCategory.class);
        assertNotNull("the main button opens the create sheet", sheet);
        // The start time is taken before the tap, so trigger minus start is ten minutes plus
        // whatever time the test spent.
        long before = System.currentTimeMillis();

        int[] button = new int[2], under = new int[2];
        text(sheet.requireView(), "10 min").getLocationInWindow(button);
        View napText = sheet.requireView().findViewById(R.id.subtitleNapAlarm);
        napText.getLocationInWindow(under);
        // The button's top must lie at or below the bottom of the "Nap" subtitle, measured in
        // window coordinates.
        assertTrue("nap buttons under \"Nap\"", button[1] >= under[1] + napText.getHeight());
        tap(sheet.requireView(), "10 min");

        await("a third alarm stored", () -> storedAlarms().size() == 3);
        Alarm nap = null;
        // If several alarms were naps, the last one would be kept; the size check above leaves
        // room for exactly one new alarm.
        for (Alarm alarm : storedAlarms()) if (alarm.getNap()) nap = alarm;
        assertNotNull("a nap alarm", nap);
        assertTrue(nap.getOn());
        String napId = nap.getId();
        await("planned", () -> !planned(napId).isEmpty());
        long at = planned(napId).get(0).triggerAtTime;
        // Ten minutes is 600_000 ms. A trigger 630_000 ms after the start differs by 30_000,
        // inside the 61 s allowed for rounding to the minute and for test time.
        assertTrue("rings ten minutes on: " + (at - before), Math.abs(at - before - 600_000) < 61_000);
        await("listed as nap", () -> shown(main).get(0).equals("nap") && shown(main).get(1).equals(napId));
    }

    @Test
    public void standardAlarmFromTheCreateSheetOpensItsPage() throws Exception {
        FragmentActivity main = mainScreenAsGuest();
        openCreateSheet(main);
        Fragment sheet = find(main.getSupportFragmentManager(), category.AlarmCategory.class);

        tap(sheet.requireView(), string(R.string.standard_alarm));

        await("a third alarm stored", () -> storedAlarms().size() == 3);
        // Creating a standard alarm navigates to alarmFragment, and the new alarm's id arrives as
        // the "alarmId" argument of the back stack entry.
        await("its page shown", () -> navController(main).getCurrentDestination().getId() == R.id.alarmFragment);
        String shownId = navController(main).getCurrentBackStackEntry().getArguments().getString("alarmId");
        Alarm created = stored(shownId);
        assertNotNull("the page shows the new alarm", created);
        assertTrue(created.getOn());
        assertFalse(created.getNap());
        // The alarm page must be found and resumed, not just added.
        await("the page is resumed", () -> find(main.getSupportFragmentManager(), com.mk.awake.alarm.AlarmFragment.class) != null
                && find(main.getSupportFragmentManager(), com.mk.awake.alarm.AlarmFragment.class).isResumed());
    }

    @Test
    public void previewRingsTheAlarmAsAPreview() throws Exception {
        FragmentActivity main = mainScreenAsGuest();
        Alarm weekdays = storedAt(7);

        longPressAction(main, weekdays.getId(), R.string.preview);

        // ringsStarted drains the started-service queue on every call. The count must settle at
        // exactly one start for this alarm.
        await("alarm service started for it", () -> ringsStarted(weekdays.getId()) == 1);
        // Every ring collected for this alarm has to carry the preview extra set to true.
        for (Intent ring : rings) {
            if (weekdays.getId().equals(ring.getStringExtra("alarm_id"))) assertTrue("as a preview", ring.getBooleanExtra("preview", false));
        }
    }

    @Test
    public void duplicateStoresAnEqualAlarm() throws Exception {
        FragmentActivity main = mainScreenAsGuest();
        Alarm weekdays = storedAt(7);

        longPressAction(main, weekdays.getId(), R.string.duplicate);

        await("a third alarm stored", () -> storedAlarms().size() == 3);
        Alarm copy = null;
        for (Alarm alarm : storedAlarms()) {
            // The copy is recognised by a different id with an equal days string.
            if (!alarm.getId().equals(weekdays.getId()) && alarm.getDays().equals(weekdays.getDays())) copy = alarm;
        }
        assertNotNull("a copy with the same days", copy);
        assertEquals(weekdays.getName(), copy.getName());
        // Only the time of day is compared, because the date part of the two stored times may
        // differ.
        assertEquals(LocalDateTime.parse(weekdays.getTime().substring(0, 19)).toLocalTime(),
                LocalDateTime.parse(copy.getTime().substring(0, 19)).toLocalTime());
        assertEquals(weekdays.getSound(), copy.getSound());
        assertEquals(weekdays.getAuto(), copy.getAuto());
        String copyId = copy.getId();
        await("listed", () -> shown(main).contains(copyId));
    }

    @Test
    public void deleteRemovesTheAlarmAndItsPlan() throws Exception {
        FragmentActivity main = mainScreenAsGuest();
        Alarm weekdays = storedAt(7);
        // Switching the alarm on first gives it a plan, so the test can check that delete removes
        // one.
        row(main, weekdays.getId()).findViewById(R.id.enabledSwitch).performClick();
        await("planned", () -> !planned(weekdays.getId()).isEmpty());

        longPressAction(main, weekdays.getId(), R.string.delete);

        await("gone from the store", () -> stored(weekdays.getId()) == null);
        await("no longer planned", () -> planned(weekdays.getId()).isEmpty());
        await("no longer listed", () -> !shown(main).contains(weekdays.getId()));
    }

    @Test
    public void skipNextSilencesOnlyTheNextRinging() throws Exception {
        FragmentActivity main = mainScreenAsGuest();
        Alarm weekdays = storedAt(7);
        row(main, weekdays.getId()).findViewById(R.id.enabledSwitch).performClick();
        await("planned", () -> planned(weekdays.getId()).size() >= 2);
        // Robolectric may list one plan twice (exact and alarm clock): one per ring time.
        java.util.TreeMap<Long, ShadowAlarmManager.ScheduledAlarm> times = new java.util.TreeMap<>();
        // A TreeMap keyed by trigger time keeps the first plan for each time and sorts them,
        // earliest first. The test needs at least two distinct times: the earliest is fired first,
        // and the next is the following key.
        for (ShadowAlarmManager.ScheduledAlarm alarm : planned(weekdays.getId())) times.putIfAbsent(alarm.triggerAtTime, alarm);
        AlarmManager manager = (AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE);
        await("listed as active", () -> shown(main).contains("active"));

        longPressAction(main, weekdays.getId(), R.string.skip_next);
        settle();

        // Firing the earliest plan stands in for the next ringing, which skip next has to swallow.
        shadowOf(manager).fireAlarm(times.firstEntry().getValue());
        // Twenty settle rounds, about six seconds, give the receiver every chance to start the
        // service before the test asserts that it did not.
        for (int i = 0; i < 20; i++) settle();
        assertEquals("the next ringing is skipped", 0, ringsStarted(weekdays.getId()));
        // The plan after the skipped one must ring as usual.
        shadowOf(manager).fireAlarm(times.higherEntry(times.firstKey()).getValue());
        await("the one after rings", () -> ringsStarted(weekdays.getId()) == 1);
    }

    /** Alarm service starts so far (AlarmSplashService.start). */
    private static final List<Intent> rings = new ArrayList<>();

    private static int ringsStarted(String alarmId) {
        // Each drained intent leaves the shadow's queue for good. Alarm service starts are
        // therefore kept in rings, so that later calls still count them.
        for (Intent intent = shadowOf(AppDriver.app()).getNextStartedService(); intent != null;
                intent = shadowOf(AppDriver.app()).getNextStartedService()) {
            if (AlarmSplashService.class.getName().equals(intent.getComponent().getClassName())) rings.add(intent);
        }
        int count = 0;
        // The count covers every start kept so far for this id, not only those from the current
        // drain.
        for (Intent ring : rings) if (alarmId.equals(ring.getStringExtra("alarm_id"))) count++;
        return count;
    }

    @Test
    public void importCopiesTheAlarmsOfTheUsersOtherPhone() throws Exception {
        // Entering as a guest signs in a user, which gives appDocument a uid to write under.
        mainScreenAsGuest();
        // What the user's old phone left in the store: its device and one alarm on it.
        com.mk.awake.data.models.Device old = new com.mk.awake.data.models.Device();
        old.setManufacturer("Google");
        old.setModel("Pixel 4");
        old.setCreated(app.theme.DateTimeUtils.dateTimeToIso(LocalDateTime.now().minusDays(90)));
        old.setLastUsage(app.theme.DateTimeUtils.dateTimeToIso(LocalDateTime.now().minusDays(2)));
        Alarm oldAlarm = new Alarm();
        oldAlarm.setName("Old phone alarm");
        oldAlarm.setOn(true);
        oldAlarm.setDays("1111111");
        oldAlarm.setTime(app.theme.DateTimeUtils.dateTimeToIso(LocalDateTime.now().withHour(6).withMinute(30)));
        // The old device's document is keyed by its own getDeviceId, and its alarm is stored
        // beneath it with the fixed id "old-alarm".
        com.google.firebase.firestore.DocumentReference oldDevice = appDocument().collection("devices").document(old.getDeviceId());
        oldDevice.set(old);
        oldDevice.collection("alarms").document("old-alarm").set(oldAlarm);

        // Next start of the app on this phone, which still has no alarm switched on.
        FragmentActivity main = (FragmentActivity) AppDriver.launch();
        settle();
        RecyclerView devices = main.findViewById(R.id.devicesRecyclerView);
        // The device list is measured and laid out on each poll, so its rows get bound without a
        // drawn frame.
        await("other phone offered", () -> {
            devices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            devices.layout(0, 0, 1080, 1600);
            return devices.isShown() && text(devices, "Google - Pixel 4") != null;
        });
        // While other phones are offered, the alarms list is hidden.
        assertFalse(list(main).isShown());

        tap(devices, "Google - Pixel 4");
        // Picking the device row alone copies nothing; the add button starts the import.
        main.findViewById(R.id.addAlarmsFromDeviceBtn).performClick();

        await("copied to this phone", () -> stored("old-alarm") != null);
        assertEquals("Old phone alarm", stored("old-alarm").getName());
        assertTrue(stored("old-alarm").getOn());
        await("planned right after the import", () -> !planned("old-alarm").isEmpty());
        await("listed", () -> list(main).isShown() && shown(main).contains("old-alarm"));
        // After the import, the device picker is hidden and the alarms list takes its place.
        assertFalse(devices.isShown());
    }

    @Test
    public void phonePickedForTheImportStaysTheOnlyOneChecked() throws Exception {
        mainScreenAsGuest();
        // Six old devices, models Pixel 1 to Pixel 6, each holding one alarm, so the picker has
        // more rows than fit on screen.
        for (int i = 1; i <= 6; i++) {
            com.mk.awake.data.models.Device old = new com.mk.awake.data.models.Device();
            old.setModel("Pixel " + i);
            com.google.firebase.firestore.DocumentReference device = appDocument().collection("devices").document(old.getDeviceId());
            device.set(old);
            device.collection("alarms").document("old-alarm").set(new Alarm());
        }
        FragmentActivity main = (FragmentActivity) AppDriver.launch();
        RecyclerView devices = main.findViewById(R.id.devicesRecyclerView);
        // A height of only 400 px lets a few rows fit. Scrolling then recycles row views, and the
        // check state has to follow the item, not the view.
        Runnable layout = () -> {
            devices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            devices.layout(0, 0, 1080, 400);
        };
        await("other phones offered", () -> { layout.run(); return devices.isShown() && devices.getChildCount() > 0; });

        devices.getChildAt(0).performClick();
        // Scrolls of 100_000 px run to the end and then back to the start. At the end, no visible
        // row may be checked, because the picked first device is off screen. Back at the start,
        // only row 0 may be checked.
        for (int dy : new int[] {100_000, -100_000}) {
            devices.scrollBy(0, dy);
            layout.run();
            for (int i = 0; i < devices.getChildCount(); i++) {
                assertEquals("row " + i + " after scrolling by " + dy, dy < 0 && i == 0,
                        ((CompoundButton) devices.getChildAt(i).findViewById(R.id.radioBtn)).isChecked());
            }
        }
    }

    @Test
    public void oneOffBedTimeOnTomorrowsDateSaysTomorrow() throws Exception {
        FragmentActivity main = mainScreenAsGuest();
        LocalDate today = LocalDate.now();
        BedTime bedTime = new BedTime();
        // Midnight tomorrow with days "0000000" is a bedtime that does not repeat.
        bedTime.setTime(app.theme.DateTimeUtils.dateTimeToIso(today.plusDays(1).atStartOfDay()));
        bedTime.setDays("0000000");
        appDocument().collection(BedTime.COLLECTION_BED_TIMES).document("night").set(bedTime);

        String shown = ((TextView) row(main, "night").findViewById(R.id.regularityLabel)).getText().toString();
        // If midnight passed while the row was being bound, the test is skipped rather than
        // failed, since "tomorrow" would then be the wrong expectation.
        assumeTrue("the date did not change while the row was bound", today.equals(LocalDate.now()));
        assertEquals(string(R.string.tomorrow), shown);
    }

    @Test
    public void bedTimeIsListedInTheTimetableAndLongPressDeletesIt() throws Exception {
        FragmentActivity main = mainScreenAsGuest();
        // A bedtime as the board's bedtime sheet stores it.
        BedTime bedTime = new BedTime();
        // Days "1111111" makes the bedtime repeat on every day.
        bedTime.setTime(app.theme.DateTimeUtils.dateTimeToIso(LocalDateTime.now().withHour(22).withMinute(30)));
        bedTime.setDays("1111111");
        appDocument().collection(BedTime.COLLECTION_BED_TIMES).document("night").set(bedTime);
        // A bedtime appears under the "time_table" header at the top of the list.
        await("listed in the timetable", () -> shown(main).size() > 1 && shown(main).get(0).equals("time_table")
                && shown(main).get(1).equals("night"));

        row(main, "night").performLongClick();
        settle();
        tap(find(main.getSupportFragmentManager(), actionsheet.ActionSheetDialog.class).requireView(), string(R.string.delete));

        // Waits until a query of the bedtimes collection returns no documents.
        await("gone from the store", () -> appDocument().collection(BedTime.COLLECTION_BED_TIMES).get().getResult().isEmpty());
        // With its only item gone, the "time_table" header must disappear as well.
        await("no longer listed", () -> !shown(main).contains("night") && !shown(main).contains("time_table"));
    }

    @Test
    public void napOfALengthTypedInTheCountDownSheet() throws Exception {
        FragmentActivity main = mainScreenAsGuest();
        openCreateSheet(main);
        // The "…" entry of the create sheet opens the count-down sheet.
        tap(find(main.getSupportFragmentManager(), category.AlarmCategory.class).requireView(), "…");
        Fragment sheet = find(main.getSupportFragmentManager(), durationpicker.DurationSheet.class);
        assertNotNull("the count-down sheet", sheet);
        long before = System.currentTimeMillis();

        // Typing 2 and then 5 and confirming asks for 25 minutes.
        AlarmJobTest.key(sheet, "2");
        AlarmJobTest.key(sheet, "5");
        AlarmJobTest.confirm(sheet);

        await("a nap stored", () -> storedAlarms().size() == 3);
        Alarm nap = null;
        for (Alarm alarm : storedAlarms()) if (alarm.getNap()) nap = alarm;
        assertNotNull(nap);
        String napId = nap.getId();
        await("planned", () -> !planned(napId).isEmpty());
        long at = planned(napId).get(0).triggerAtTime;
        // 25 minutes is 1_500_000 ms after the start time, allowing the same 61 s as the
        // ten-minute nap.
        assertTrue("rings 25 minutes on: " + (at - before) / 1000 + " s", Math.abs(at - before - 25 * 60_000) < 61_000);
    }
}
