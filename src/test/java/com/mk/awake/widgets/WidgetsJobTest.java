/*
 * Tests the four home-screen widget types through Robolectric's ShadowAppWidgetManager. widgets()
 * unregisters the providers registered at runtime and records how many broadcasts were already
 * sent. deliverUpdates then gives each later explicit broadcast to a new instance of the provider
 * it names, so widgets() must run before any update is sent and deliverUpdates after. rows() acts
 * as the widget host: it builds a RemoteViewsService, runs its factory's onDataSetChanged on
 * another thread while idling the main looper, and inflates every row. The tests check the
 * providers' views, the rows filled from the guest's sample data, and that changes made in the app
 * reach the widgets.
 */
package com.mk.awake.widgets;

import static com.mk.awake.alarms.AlarmsJobTest.await;
import static com.mk.awake.alarms.AlarmsJobTest.settle;
import static com.mk.awake.alarms.AlarmsJobTest.string;
import static com.mk.awake.clocks.ClocksJobTest.laidOut;
import static com.mk.awake.clocks.ClocksJobTest.mainScreenAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.awake.AppDriver;
import app.firebase.FirebaseRepository;
import app.theme.DateTimeUtils;
import com.mk.awake.R;
import com.mk.awake.alarm_splash.RingingJobTest;
import com.mk.awake.data.models.Alarm;
import com.mk.awake.data.models.Timer;
import com.mk.awake.timers.TimersViewModel;
import com.mk.awake.util.Functionality;
import com.mk.awake.widgets.clocks.ClocksWidgetProvider;
import com.mk.awake.widgets.clocks.ClocksWidgetService;
import com.mk.awake.widgets.events.EventsWidgetProvider;
import com.mk.awake.widgets.events.EventsWidgetService;
import com.mk.awake.widgets.time.TimeWidgetProvider;
import com.mk.awake.widgets.timers.TimersWidgetProvider;
import com.mk.awake.widgets.timers.TimersWidgetService;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dagger.hilt.internal.GeneratedComponentManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;

import widget.WidgetServiceBase;

/**
 * The home-screen widgets: placed on the home screen (their providers build the RemoteViews),
 * rebuilt when the app updates them (WidgetUpdater), their lists filled by the app's
 * RemoteViewsServices from the app's data, as the widget host asks for them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WidgetsJobTest {

    @Rule
    public final AppDriver.Session session = new AppDriver.Session();

    /**
     * Index into the shadow's broadcast list: intents before it were sent before widgets() ran or
     * are already delivered, and deliverUpdates moves it forward.
     */
    private int delivered;

    /**
     * The widget manager of the home screen. Robolectric hands an explicit broadcast to every
     * receiver whose filter matches it, so all four providers would answer one widget's update;
     * Android hands it to the named provider only, as {@link #deliverUpdates} does.
     */
    private ShadowAppWidgetManager widgets() {
        // Iterates over a copy, because unregisterReceiver removes entries from the list being
        // walked.
        for (ShadowApplication.Wrapper wrapper : new ArrayList<>(shadowOf(AppDriver.app()).getRegisteredReceivers())) {
            if (wrapper.getBroadcastReceiver() instanceof AppWidgetProvider) AppDriver.app().unregisterReceiver(wrapper.getBroadcastReceiver());
        }
        // Broadcasts sent so far, such as those from launching the main screen, are counted as
        // delivered, so deliverUpdates ignores them.
        delivered = shadowOf(AppDriver.app()).getBroadcastIntents().size();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(AppDriver.app()));
        // The shadow inflates new views on every update, which lets the tests detect a rebuild by
        // object identity.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        return widgets;
    }

    /** The widget updates the app sent since the last call, each to the provider it names. */
    private void deliverUpdates() throws Exception {
        List<Intent> sent = shadowOf(AppDriver.app()).getBroadcastIntents();
        for (; delivered < sent.size(); delivered++) {
            Intent intent = sent.get(delivered);
            // Implicit broadcasts are skipped, because only intents that name a class can be
            // routed to one provider.
            if (intent.getComponent() == null) continue;
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            // A new provider instance is made for each intent, so instance fields do not carry
            // between deliveries.
            if (AppWidgetProvider.class.isAssignableFrom(type)) {
                ((BroadcastReceiver) type.getDeclaredConstructor().newInstance()).onReceive(AppDriver.app(), intent);
            }
        }
    }

    /** The rows of a collection widget: the host asks the app's factory from a binder thread. */
    private static List<View> rows(Class<? extends RemoteViewsService> type) throws InterruptedException {
        RemoteViewsService service = Robolectric.buildService(type).create().get();
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(new Intent(AppDriver.app(), type));
        factory.onCreate();
        // onDataSetChanged runs on its own thread, as it would from the host's binder thread;
        // while that thread lives, the main looper is idled between 20 ms joins, so main-thread
        // work the factory waits on can run.
        Thread host = new Thread(factory::onDataSetChanged);
        host.start();
        while (host.isAlive()) {
            AppDriver.idle(0);
            host.join(20);
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            RemoteViews views = factory.getViewAt(i);
            // Each row is inflated from its RemoteViews into a throwaway FrameLayout parent, so
            // findViewById works on the result.
            rows.add(views.apply(AppDriver.app(), new FrameLayout(AppDriver.app())));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void placedWidgetsAreBuiltWithTheAppsData() throws Exception {
        mainScreenAt(Functionality.ALARMS);
        ShadowAppWidgetManager widgets = widgets();
        // createWidget makes a new widget id with the given layout and has the named provider
        // build its first views.
        int time = widgets.createWidget(TimeWidgetProvider.class, R.layout.widget_time);
        int clocks = widgets.createWidget(ClocksWidgetProvider.class, R.layout.widget_clocks);
        int timers = widgets.createWidget(TimersWidgetProvider.class, R.layout.widget_timers);
        int events = widgets.createWidget(EventsWidgetProvider.class, R.layout.widget_events);

        // The time widget's date must equal today's MEDIUM localized date in the default locale.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
                text(widgets.getViewFor(time), R.id.date));

        // each update the app sends reaches the widget's own provider, which builds its views anew
        int[] placed = {clocks, timers, events, time};
        WidgetType[] types = {WidgetType.CLOCKS, WidgetType.TIMERS, WidgetType.EVENTS, WidgetType.TIME};
        // The three arrays are parallel: the placed id, the type, and a view id from that widget's
        // layout.
        int[] content = {R.id.gridView, R.id.gridView, R.id.listView, R.id.date};
        for (int i = 0; i < types.length; i++) {
            View before = widgets.getViewFor(placed[i]);
            WidgetUpdater.INSTANCE.update(types[i]);
            settle();
            // update sends the broadcast, settle lets the app's work finish, and deliverUpdates
            // hands the broadcast on, after which the view must be a new object.
            deliverUpdates();
            assertNotSame(types[i] + " rebuilt", before, widgets.getViewFor(placed[i]));
            // Every widget is checked after each update, so an update given to the wrong provider
            // would replace another widget's views with a layout that lacks its content id.
            for (int j = 0; j < types.length; j++) {
                assertNotNull(types[j] + " keeps its own views", widgets.getViewFor(placed[j]).findViewById(content[j]));
            }
        }

        List<View> clockRows = rows(ClocksWidgetService.class);
        // The guest's sample data gives two clocks, San Francisco then Shanghai, and each row's
        // TextClock carries its own zone.
        assertEquals(2, clockRows.size());
        assertEquals(string(R.string.placeholder_clock_san_francisco_usa), text(clockRows.get(0), R.id.location));
        assertEquals(string(R.string.placeholder_clock_san_francisco_usa_time_zone),
                ((TextClock) clockRows.get(0).findViewById(R.id.time)).getTimeZone());
        assertEquals(string(R.string.placeholder_clock_shanghai_china), text(clockRows.get(1), R.id.location));
        assertEquals(string(R.string.placeholder_clock_shanghai_china_time_zone),
                ((TextClock) clockRows.get(1).findViewById(R.id.time)).getTimeZone());

        List<View> timerRows = rows(TimersWidgetService.class);
        // Three sample timers; the first and last show 3 and 45 minutes as mm:ss.
        assertEquals(3, timerRows.size());
        assertEquals(string(R.string.placeholder_timer_brush_teeth), text(timerRows.get(0), R.id.name));
        assertEquals("03:00", text(timerRows.get(0), R.id.time));
        assertEquals("45:00", text(timerRows.get(2), R.id.time));

        // Events come from alarms that are on, and none is on before a switch is clicked.
        assertTrue("no alarm is on yet", rows(EventsWidgetService.class).isEmpty());
    }

    @Test
    public void switchingAnAlarmOnPutsItOnTheEventsWidget() throws Exception {
        FragmentActivity main = mainScreenAt(Functionality.ALARMS);
        ShadowAppWidgetManager widgets = widgets();
        int events = widgets.createWidget(EventsWidgetProvider.class, R.layout.widget_events);
        View placed = widgets.getViewFor(events);

        // laidOut makes sure the RecyclerView has child rows to walk.
        RecyclerView alarms = laidOut(main.findViewById(R.id.alarmsRecyclerView));
        View toggle = null;
        for (int i = 0; i < alarms.getChildCount() && toggle == null; i++) {
            View row = alarms.getChildAt(i);
            View time = row.findViewById(R.id.time);
            // Picks the switch in the first row whose time reads 07:00; the loop condition stops
            // at that match.
            if (time != null && "07:00".contentEquals(((TextView) time).getText())) toggle = row.findViewById(R.id.enabledSwitch);
        }
        assertNotNull("the guest's 07:00 alarm is listed", toggle);
        toggle.performClick();

        // Each poll delivers any new updates, and the wait ends once the placed view has been
        // replaced.
        await("the events widget rebuilt", () -> {
            try {
                deliverUpdates();
            } catch (Exception e) {
                // A checked exception from deliverUpdates is rethrown unchecked, which fails the
                // wait.
                throw new AssertionError(e);
            }
            return placed != widgets.getViewFor(events);
        });
        List<View> rows = rows(EventsWidgetService.class);
        // At least a date header and two events; the first row must carry a label, so a header
        // leads the list.
        assertTrue("a date and its events", rows.size() >= 3);
        assertTrue(rows.get(0).findViewById(R.id.label) != null);
        boolean rings = false;
        for (View row : rows) {
            if (row.findViewById(R.id.name) != null && string(R.string.event_alarm_rings).equals(text(row, R.id.name))) {
                rings = true;
                // startsWith allows text after 07:00 in the time cell.
                assertTrue(text(row, R.id.time).startsWith("07:00"));
            }
        }
        assertTrue("the alarm's ringing is listed", rings);
    }

    @Test
    public void newTimerTemplateReachesTheTimersWidget() throws Exception {
        FragmentActivity main = mainScreenAt(Functionality.TIMERS);
        ShadowAppWidgetManager widgets = widgets();
        int timers = widgets.createWidget(TimersWidgetProvider.class, R.layout.widget_timers);
        View placed = widgets.getViewFor(timers);

        // what the timers tab's template editor saves once its duration is confirmed
        Timer tea = new Timer();
        tea.setTitle("Tea");
        // 240,000 ms is 4 minutes, which the widget shows as 04:00.
        tea.setTime(240_000);
        new ViewModelProvider(main).get(TimersViewModel.class).createTimerTemplate(tea);

        await("the timers widget rebuilt", () -> {
            try {
                deliverUpdates();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return placed != widgets.getViewFor(timers);
        });
        List<View> rows = rows(TimersWidgetService.class);
        // Four rows: the three sample timers plus Tea, which shows up second rather than at the
        // end.
        assertEquals(4, rows.size());
        assertEquals("Tea", text(rows.get(1), R.id.name));
        assertEquals("04:00", text(rows.get(1), R.id.time));
    }

    /**
     * Saves an enabled alarm with all seven day flags set, at today's date with the given hour and
     * minute, straight through the repository instead of the screen. The repository is reached by
     * casting the application's generated Hilt component to the widget factory provider, and
     * suspendCall invokes the suspend saveAlarm by name.
     */
    private static void saveAlarm(int hour, int minute) throws Exception {
        Alarm alarm = new Alarm();
        alarm.setOn(true);
        alarm.setDays("1111111");
        // Seconds and nanos are zeroed, so the stored time is exactly hh:mm:00.
        alarm.setTime(DateTimeUtils.dateTimeToIso(LocalDateTime.now().withHour(hour).withMinute(minute).withSecond(0).withNano(0)));
        FirebaseRepository repo = ((WidgetServiceBase.ViewsFactoryProvider)
                ((GeneratedComponentManager<?>) AppDriver.app()).generatedComponent()).getFactory();
        RingingJobTest.suspendCall(repo, "saveAlarm", alarm);
    }

    @Test
    public void eventsOfADayAreListedInTimeOrder() throws Exception {
        mainScreenAt(Functionality.ALARMS);
        // two daily alarms ten minutes apart: the later one's reminder comes before the earlier one rings
        saveAlarm(7, 0);
        saveAlarm(7, 10);
        // Lets the saves and the updates they trigger finish before the rows are read.
        settle();

        // each date's rows: today's may lack what has passed, the following days hold all four
        List<List<String>> days = new ArrayList<>();
        for (View row : rows(EventsWidgetService.class)) {
            // A row with a label starts a new day and every other row adds its time text to the
            // current day, so this relies on the first row being a header.
            if (row.findViewById(R.id.label) != null) days.add(new ArrayList<>());
            else days.get(days.size() - 1).add(text(row, R.id.time));
        }
        // Seven or more date groups.
        assertTrue("a week of days", days.size() >= 7);
        // Today is skipped because its events that have already passed may be missing; every later
        // day must hold two rings and two reminders.
        for (List<String> day : days.subList(1, days.size())) {
            assertEquals("two rings and their reminders", 4, day.size());
            List<String> inOrder = new ArrayList<>(day);
            // A text sort of the time strings matches time order for zero-padded values, for
            // example 06:50 before 07:00, so an equal list means the day is in time order.
            Collections.sort(inOrder);
            assertEquals(inOrder, day);
        }
    }
}
