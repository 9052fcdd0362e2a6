/*
 * Robolectric tests that follow an alarm's ringing as Android runs it: the app saves and schedules
 * an alarm, the shadow AlarmManager fires the matching entry, the receiver's service start is
 * replayed on AlarmSplashService, and the alarm screen it opens is built and driven by swipes and
 * challenge taps. Ring holds the state the tests share: the repository and scheduler from a
 * service built in start(), the ringing service controller set by startService, and the screens
 * that openSplash opens and close() tears down. Each test follows the same order: Ring.start in
 * @Before, then saveAndSchedule, scheduledRing, fire or nextServiceStart, startService,
 * openSplash, assertions, and close in @After.
 */
package com.mk.awake.alarm_splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.alarm_splash.service.AlarmSplashReceiver;
import com.mk.awake.alarm_splash.service.AlarmSplashService;
import com.mk.awake.alarms.AlarmsJobTest;
import com.mk.awake.data.models.Alarm;
import com.mk.awake.data.models.Challenge;
import com.mk.awake.util.ChallengeType;
import com.mk.awake.util.Difficulty;
import com.mk.awake.views.challenges.MathChallengeView;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.android.controller.ActivityController;

import app.firebase.FirebaseRepository;
import schedule.AlarmScheduler;

/**
 * Ringing as Android runs it: the AlarmManager fires what the scheduler set, AlarmSplashReceiver
 * starts AlarmSplashService, the service opens AlarmSplashActivity; the user swipes to dismiss or
 * snooze and solves the alarm's challenges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RingingJobTest {

    /**
     * The app as the ringing tests drive it: a fresh guest, the app's own repository and scheduler
     * (as its Hilt component injects them), the started service and the opened alarm screens.
     */
    public static final class Ring {
        /**
         * Taken from the fields injected into a service built once in start(), so tests save and
         * schedule through those same instances.
         */
        public final FirebaseRepository repo;
        public final AlarmScheduler scheduler;
        /**
         * Null until startService; each startService call replaces it, and tests send further
         * start commands through it.
         */
        ServiceController<AlarmSplashService> ringing;
        /**
         * Filled by openSplash so that close() can take each screen through its lifecycle.
         */
        final List<ActivityController<?>> screens = new ArrayList<>();

        private Ring(AlarmSplashService injected) {
            repo = injected.repo;
            scheduler = injected.scheduler;
        }

        /**
         * The order matters: the media and frame settings must be in place before any service
         * plays sound or any view animates. Preferences are cleared and the user signed out before
         * the anonymous sign-in, so each test begins as a new guest. The service built here is
         * only created, never started, and is used just for its injected fields.
         */
        public static Ring start() {
            // The device plays the alarm sound (Robolectric's media player needs to be told so).
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
            // The unlock view's icons pulse without end; frames run only as the test's clock moves.
            ShadowChoreographer.setPaused(true);
            AppDriver.clearPreferences();
            FirebaseAuth.getInstance().signOut();
            FirebaseAuth.getInstance().signInAnonymously();
            return new Ring(Robolectric.buildService(AlarmSplashService.class).create().get());
        }

        public void close() {
            // Screens go pause, stop, destroy in that order as the activity lifecycle requires,
            // and are closed before the service is destroyed.
            for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
            if (ringing != null) ringing.destroy();
            FirebaseAuth.getInstance().signOut();
        }

        /** The alarms the app stores, as its repository reads them back (with their ids). */
        List<Alarm> storedAlarms() {
            // The observer records every emission, and idle(1) gives pending deliveries a chance
            // to arrive before the list is read. The observer is not removed afterwards.
            MutableLiveData<List<Alarm>> data = repo.getAlarms();
            List<List<Alarm>> seen = new ArrayList<>();
            data.observeForever(seen::add);
            AppDriver.idle(1);
            // The last emission wins: if the observer saw [] and then [a, b], the result is [a,
            // b]. No emission or a null list gives an empty list.
            List<Alarm> alarms = seen.isEmpty() ? null : seen.get(seen.size() - 1);
            return alarms == null ? new ArrayList<>() : alarms;
        }

        /** Stores the alarm and schedules it as the app does; returns it with its id. */
        public Alarm saveAndSchedule(Alarm alarm) throws Exception {
            // The alarm passed in has no id yet, so the stored copy is found by name; with
            // duplicate names the last match in the list is returned.
            suspendCall(repo, "saveAlarm", alarm);
            Alarm stored = null;
            for (Alarm a : storedAlarms()) {
                if (a.getName().equals(alarm.getName())) stored = a;
            }
            assertNotNull("alarm stored", stored);
            // Scheduling the stored copy puts its id in the entry, which is what scheduledRing
            // matches against the "alarm_id" extra.
            scheduler.scheduleAlarm(stored);
            return stored;
        }

        /** Android starts the service for the intent; its binder answers the alarm screen's bind. */
        AlarmSplashService startService(Intent intent) {
            ringing = Robolectric.buildService(AlarmSplashService.class, intent).create();
            AlarmSplashService service = ringing.get();
            // Registered so that a bind naming AlarmSplashService receives this instance's binder;
            // it must be in place before the alarm screen opens and binds.
            shadowOf(AppDriver.app()).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(AppDriver.app(), AlarmSplashService.class),
                    new ComponentName(AppDriver.app(), AlarmSplashService.class), service.onBind(intent));
            // Flags 0 and start id 1; later starts on the same controller use ids 2 and 3.
            ringing.startCommand(0, 1);
            AppDriver.idle(1);
            return service;
        }

        /** Opens the alarm screen the service started, as Android would. */
        Activity openSplash() {
            // getNextStartedActivity consumes the recorded intent, so each openSplash needs a new
            // activity start.
            Intent shown = shadowOf(AppDriver.app()).getNextStartedActivity();
            assertNotNull("the service opens the alarm screen", shown);
            assertEquals(AlarmSplashActivity.class.getName(), shown.getComponent().getClassName());
            // setup() runs create, start, postCreate, resume and makes the activity visible.
            ActivityController<AlarmSplashActivity> screen = Robolectric.buildActivity(AlarmSplashActivity.class, shown).setup();
            screens.add(screen);
            AppDriver.idle(5);
            return screen.get();
        }

        /** The alarm with these close challenges rings; the user swipes to dismiss it. */
        Activity ringAndSwipeToDismiss(Challenge... closeChallenges) throws Exception {
            // The name "Challenge" is what saveAndSchedule looks up. Swiping up is the dismiss
            // direction.
            Alarm alarm = saveAndSchedule(alarm("Challenge", closeChallenges));
            startService(fire(scheduledRing(alarm.getId(), false)));
            Activity splash = openSplash();
            swipe(splash, true);
            return splash;
        }

        /** The alarm is dismissed: its screen closes and the service stops ringing. */
        void assertDismissed(String message, Activity splash) {
            // Idles once before checking, so work posted by the last answer can run.
            AppDriver.idle(1);
            assertTrue(message + " (screen closes)", splash.isFinishing());
            assertTrue(message + " (service stops)", shadowOf(ringing.get()).isStoppedBySelf());
        }

        /** The alarm still rings: its screen stays and the service goes on. */
        void assertRinging(String message, Activity splash) {
            assertFalse(message + " (screen stays)", splash.isFinishing());
            assertFalse(message + " (service goes on)", shadowOf(ringing.get()).isStoppedBySelf());
        }
    }

    private Ring ring;
    private FirebaseRepository repo;
    /**
     * Copied from ring.ringing by startService so tests can send more start commands to the
     * running service.
     */
    private ServiceController<AlarmSplashService> ringing;

    @Before
    public void signInAsGuest() {
        // A new Ring is built for every test, so no guest, preference or screen carries over.
        ring = Ring.start();
        repo = ring.repo;
    }

    @After
    public void closeAndSignOut() {
        ring.close();
    }

    private List<Alarm> storedAlarms() {
        return ring.storedAlarms();
    }

    private Alarm saveAndSchedule(Alarm alarm) throws Exception {
        return ring.saveAndSchedule(alarm);
    }

    private AlarmSplashService startService(Intent intent) {
        AlarmSplashService service = ring.startService(intent);
        ringing = ring.ringing;
        return service;
    }

    private Activity openSplash() {
        return ring.openSplash();
    }

    // ------------------------------------------------------------------ helpers

    static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        // Up to 400 rounds of check, idle and a 10 ms sleep, about four seconds of real time. The
        // condition is checked before the first idle, so one that already holds returns at once.
        // An interrupted sleep fails the test.
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) return;
            AppDriver.idle(0);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Calls a suspend member of the app from Java and waits for it. Members returning a Kotlin
     * Result carry a mangled JVM name ("saveAlarm-gIAlu-s"), so they are found by their prefix.
     */
    public static Object suspendCall(Object target, String name, Object... args) throws Exception {
        // A member matches when its name equals the given one or starts with it followed by "-",
        // and it takes one more parameter than args, that extra parameter being the continuation.
        // For example saveAlarm with one argument matches a two-parameter method. The first match
        // in getMethods order is used.
        for (java.lang.reflect.Method method : target.getClass().getMethods()) {
            if ((method.getName().equals(name) || method.getName().startsWith(name + "-"))
                    && method.getParameterCount() == args.length + 1) {
                return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> {
                            // The continuation from runBlocking goes last, so if the member
                            // suspends, resuming that continuation completes the coroutine and
                            // runBlocking returns its value.
                            Object[] all = java.util.Arrays.copyOf(args, args.length + 1);
                            all[args.length] = continuation;
                            try {
                                return method.invoke(target, all);
                            } catch (ReflectiveOperationException e) {
                                // InvocationTargetException is a ReflectiveOperationException, so
                                // an exception thrown inside the member also becomes an
                                // AssertionError here.
                                throw new AssertionError(e);
                            }
                        });
            }
        }
        throw new AssertionError("no suspend member " + name);
    }

    public static Alarm alarm(String name, Challenge... closeChallenges) {
        Alarm alarm = new Alarm();
        alarm.setName(name);
        alarm.setOn(true);
        alarm.setOnce(true);
        // One hour ahead in UTC with seconds and nanos zeroed gives a future time. A clock at
        // 08:17:42.5 UTC yields a time part of 09:17:00 followed by "Z".
        alarm.setTime(LocalDateTime.now(ZoneOffset.UTC).plusHours(1).withSecond(0).withNano(0)
                .format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) + "Z");
        // Copied into ArrayLists so the alarm holds mutable lists; List.of rejects null
        // challenges, and no challenges gives an empty close list.
        alarm.getAuto().setCloseChallenges(new ArrayList<>(List.of(closeChallenges)));
        alarm.getAuto().setSnoozeChallenges(new ArrayList<>());
        return alarm;
    }

    private static ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE));
    }

    /** The next AlarmManager entry that rings the alarm, or (reminder) tells of it in advance. */
    static ShadowAlarmManager.ScheduledAlarm scheduledRing(String alarmId, boolean reminder) {
        // Entries without a PendingIntent are skipped. The receiver class, the "alarm_id" extra
        // and the reminder flag, which defaults to false, must all match. Among the matches the
        // smallest triggerAtTime wins, with ties keeping the first seen; null means none matched.
        ShadowAlarmManager.ScheduledAlarm next = null;
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarmManager().getScheduledAlarms()) {
            if (scheduled.operation == null) continue;
            Intent intent = shadowOf(scheduled.operation).getSavedIntent();
            if (intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(AlarmSplashReceiver.class.getName())
                    && alarmId.equals(intent.getStringExtra("alarm_id"))
                    && reminder == intent.getBooleanExtra("arg_alarm_reminder", false)
                    && (next == null || scheduled.triggerAtTime < next.triggerAtTime)) {
                next = scheduled;
            }
        }
        return next;
    }

    /** The AlarmManager fires the entry; the receiver runs and asks for the service. */
    static Intent fire(ShadowAlarmManager.ScheduledAlarm scheduled) {
        // Recorded service starts are cleared first, so the start found afterwards comes from this
        // firing and not from an earlier one.
        shadowOf(AppDriver.app()).clearStartedServices();
        alarmManager().fireAlarm(scheduled);
        return nextServiceStart();
    }

    /** The next start of the alarm service that the app asked for (the app starts others too). */
    static Intent nextServiceStart() {
        // A one-element array lets the lambda hand back the intent. Each poll consumes one
        // recorded start, so starts of other services are dropped until the alarm service's start
        // appears.
        Intent[] started = new Intent[1];
        waitFor("the alarm service start", () -> {
            Intent intent = shadowOf(AppDriver.app()).getNextStartedService();
            if (intent != null && intent.getComponent().getClassName().equals(AlarmSplashService.class.getName())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    private static NotificationManager notifications() {
        return (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static Notification notification(int id) {
        // Matches by id alone; the tests use the alarm id's hashCode as the id. Null when no
        // active notification has it.
        for (android.service.notification.StatusBarNotification n : notifications().getActiveNotifications()) {
            if (n.getId() == id) return n.getNotification();
        }
        return null;
    }

    public static String title(Notification n) {
        // String.valueOf turns a missing title into "null" instead of throwing, so assertions show
        // it in their message.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /** Drags the alarm icon of the unlock view far up (dismiss) or down (snooze). */
    static void swipe(Activity activity, boolean up) {
        // getX and getY are relative to the icon's parent, so x and y are the icon's center in the
        // parent's coordinates. The move goes 5000 px up or down, well beyond the screen's height.
        // The down goes to the activity and then straight to the icon; the move goes only to the
        // icon, and no ACTION_UP is sent.
        View icon = activity.findViewById(R.id.iconRoot);
        long t = SystemClock.uptimeMillis();
        float x = icon.getX() + icon.getWidth() / 2f;
        float y = icon.getY() + icon.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent move = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, up ? y - 5000 : y + 5000, 0);
        activity.dispatchTouchEvent(down);
        icon.dispatchTouchEvent(down);
        icon.dispatchTouchEvent(move);
    }

    /**
     * Depth-first with the root checked first; the first match is returned, or null if there is
     * none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The value of a problem shown by the math challenge ("12 × -3 + 5 " is -31). */
    public static int evaluate(String problem) {
        // Tokens alternate number and operator. "×" multiplies into the running term, and any
        // other operator closes the term into the sum. "12 × -3 + 5" gives term -36, then the "+"
        // adds it to the sum and starts term 5, so the result is -31. "7 - 2 × 3" gives 7 - 6 = 1.
        // Any operator other than "×" and "+" counts as minus.
        String[] tokens = problem.trim().split(" ");
        int sum = 0;
        int sign = 1;
        int term = Integer.parseInt(tokens[0]);
        for (int i = 1; i < tokens.length; i += 2) {
            int next = Integer.parseInt(tokens[i + 1]);
            if (tokens[i].equals("×")) {
                term *= next;
            } else {
                sum += sign * term;
                sign = tokens[i].equals("+") ? 1 : -1;
                term = next;
            }
        }
        return sum + sign * term;
    }

    /** The four answer tiles of the math challenge; the right one first when right is true. */
    static TextView mathTile(View math, boolean right) {
        // Tiles are scanned top-left, top-right, bottom-left, bottom-right. The first one whose
        // text equals the computed answer (right) or differs from it (wrong) is returned.
        String answer = String.valueOf(evaluate(((TextView) math.findViewById(R.id.tileMathProblem)).getText().toString()));
        for (int id : new int[]{R.id.tileTopLeft, R.id.tileTopRight, R.id.tileBottomLeft, R.id.tileBottomRight}) {
            TextView tile = math.findViewById(id);
            if (tile.getText().toString().equals(answer) == right) return tile;
        }
        throw new AssertionError("no " + (right ? "right" : "wrong") + " answer shown");
    }

    // ------------------------------------------------------------------ tests

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void firedAlarmRingsAndIsDismissedOnlyWithTheRightMathAnswer() throws Exception {
        // Overrides the class's screen size with a smaller one for the layout check below.
        Challenge math = ChallengeType.MATH.buildChallenge();
        math.setLevel(Difficulty.EASY);
        Alarm alarm = saveAndSchedule(alarm("Wake up", math));
        ShadowAlarmManager.ScheduledAlarm ring = scheduledRing(alarm.getId(), false);
        assertNotNull("the scheduler set the alarm in the AlarmManager", ring);

        AlarmSplashService service = startService(fire(ring));
        // The ringing notification uses the alarm id's hashCode as its id.
        Notification ringingNotification = notification(alarm.getId().hashCode());
        assertNotNull("the alarm notification shows", ringingNotification);
        assertTrue(title(ringingNotification), title(ringingNotification).contains("Wake up"));

        Activity splash = openSplash();
        assertNotNull("the dismiss control says so",
                AlarmsJobTest.text(splash.findViewById(R.id.unlockView), AppDriver.app().getString(R.string.dismiss)));
        swipe(splash, true);
        AppDriver.idle(1);
        MathChallengeView challenge = find(splash.findViewById(R.id.challengeView), MathChallengeView.class);
        assertNotNull("dismissing asks for the math challenge first", challenge);
        int[] challengeAt = new int[2];
        int[] soundAt = new int[2];
        // Index 1 of each location is the top in window pixels. A container at top 300 with height
        // 200 ends at 500, which must not pass the sound icon's top.
        splash.findViewById(R.id.challengesContainer).getLocationInWindow(challengeAt);
        splash.findViewById(R.id.soundSourceIcon).getLocationInWindow(soundAt);
        assertTrue("on a small phone the challenge stays above the sound",
                challengeAt[1] + splash.findViewById(R.id.challengesContainer).getHeight() <= soundAt[1]);

        // The wrong answer is tried first, so the later dismissal is known to come from the right
        // one.
        mathTile(challenge, false).performClick();
        AppDriver.idle(3);
        assertFalse("a wrong answer does not dismiss", splash.isFinishing());
        assertFalse(shadowOf(service).isStoppedBySelf());

        mathTile(challenge, true).performClick();
        AppDriver.idle(3);
        assertTrue("the right answer dismisses the alarm", splash.isFinishing());
        assertTrue("the service stops", shadowOf(service).isStoppedBySelf());
        assertNull("its notification goes", notification(alarm.getId().hashCode()));
        // Polled rather than asserted at once; a one-time alarm is expected to be removed from the
        // repository after dismissal.
        waitFor("the one-time alarm deleted", () -> storedAlarms().isEmpty());
    }

    @Test
    public void snoozedAlarmRingsAgainWhenTheSnoozeTimeIsOver() throws Exception {
        Alarm snoozing = alarm("Snooze me");
        // Snooze time of 60_000 ms.
        snoozing.getAuto().setSnoozeTime(60_000L);
        Alarm alarm = saveAndSchedule(snoozing);
        AlarmSplashService service = startService(fire(scheduledRing(alarm.getId(), false)));
        Activity splash = openSplash();
        int id = alarm.getId().hashCode();

        // Swiping down is the snooze direction.
        swipe(splash, false);
        AppDriver.idle(1);
        Notification snoozed = notification(id);
        assertTrue(title(snoozed), title(snoozed).startsWith(AppDriver.app().getString(R.string.snoozing_alarm)));
        assertEquals("the only action while snoozing is to stop snoozing", 1, snoozed.actions.length);
        assertEquals(AppDriver.app().getString(R.string.dismiss_snooze), snoozed.actions[0].title.toString());
        assertFalse("snoozing keeps the alarm screen", splash.isFinishing());
        assertFalse(shadowOf(service).isStoppedBySelf());

        // The test expects the ringing title back after this idle, so the 60_000 ms snooze must
        // have run out by then.
        AppDriver.idle(61);
        Notification ringingAgain = notification(id);
        assertTrue(title(ringingAgain), title(ringingAgain).startsWith(AppDriver.app().getString(R.string.alarm) + " - Snooze me"));
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void alarmFiringWhileAnotherRingsIsReportedAsMissed() throws Exception {
        Alarm first = saveAndSchedule(alarm("First"));
        Alarm second = saveAndSchedule(alarm("Second"));
        AlarmSplashService service = startService(fire(scheduledRing(first.getId(), false)));
        openSplash();

        // The second entry fires while the first alarm still rings; the same controller receives
        // the start as start id 2, as a running service would.
        Intent secondStart = fire(scheduledRing(second.getId(), false));
        ringing.withIntent(secondStart).startCommand(0, 2);
        AppDriver.idle(1);

        Notification missed = notification(second.getId().hashCode());
        assertNotNull("the second alarm is reported as missed", missed);
        assertEquals(AppDriver.app().getString(R.string.alarm_missed_title) + " - Second", title(missed));
        assertNotNull("the first one still rings", notification(first.getId().hashCode()));
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void alarmFiringDuringAPreviewRingsInItsPlace() throws Exception {
        Alarm previewed = saveAndSchedule(alarm("Previewed"));
        Alarm real = saveAndSchedule(alarm("Real"));
        // Cleared so that nextServiceStart finds the start caused by the broadcast.
        shadowOf(AppDriver.app()).clearStartedServices();
        // Sends the broadcast for the previewed alarm.
        AlarmSplashReceiver.Companion.sendAlarmBroadcast(AppDriver.app(), previewed, true);
        startService(nextServiceStart());
        openSplash();

        // the preview closes; the service, still bound by the main screen, is started again for the real alarm
        ringing.withIntent(fire(scheduledRing(real.getId(), false))).startCommand(0, 2);
        AppDriver.idle(1);
        // The further service start the app asks for while handling the real alarm arrives as
        // start id 3.
        ringing.withIntent(nextServiceStart()).startCommand(0, 3);
        AppDriver.idle(1);

        assertNull(notification(previewed.getId().hashCode()));
        assertNotNull("the real alarm rings", notification(real.getId().hashCode()));
    }

    @Test
    public void dismissingTheUpcomingAlarmReminderSkipsThatRing() throws Exception {
        Alarm daily = alarm("Daily");
        daily.setOnce(false);
        daily.setDays("1111111");
        Alarm alarm = saveAndSchedule(daily);
        ShadowAlarmManager.ScheduledAlarm reminder = scheduledRing(alarm.getId(), true);
        assertNotNull("an upcoming-alarm reminder is planned", reminder);
        // The reminder must trigger 15 * 60_000 = 900_000 ms before the ring entry.
        assertEquals("15 minutes before the alarm", scheduledRing(alarm.getId(), false).triggerAtTime - 15 * 60_000L,
                reminder.triggerAtTime);

        alarmManager().fireAlarm(reminder);
        // The reminder notification's id is the hashCode of the alarm id with "upcoming_alarm"
        // appended.
        int reminderId = (alarm.getId() + "upcoming_alarm").hashCode();
        waitFor("the reminder notification", () -> notification(reminderId) != null);
        Notification upcoming = notification(reminderId);
        assertEquals(AppDriver.app().getString(R.string.notification_reminder_alarm) + " Daily", title(upcoming));

        shadowOf(AppDriver.app()).clearStartedServices();
        // Starts are cleared first so the start caused by this action is the one picked up.
        upcoming.actions[0].actionIntent.send();
        startService(nextServiceStart());
        assertNull("the reminder goes", notification(reminderId));
        // No activity start may have been recorded after dismissing the reminder.
        assertNull("and the alarm does not ring", shadowOf(AppDriver.app()).getNextStartedActivity());

        alarmManager().fireAlarm(scheduledRing(alarm.getId(), false));
        // A fixed wait of about one second of real time, since the test expects nothing to arrive.
        for (int i = 0; i < 100; i++) {
            AppDriver.idle(0);
            Thread.sleep(10);
        }
        Intent started;
        // Drains every recorded service start; none may be for the alarm service.
        while ((started = shadowOf(AppDriver.app()).getNextStartedService()) != null) {
            assertFalse("the skipped ring does not start the alarm",
                    started.getComponent().getClassName().equals(AlarmSplashService.class.getName()));
        }
        // The repeating alarm remains stored after its ring is skipped.
        assertEquals("the daily alarm stays", 1, storedAlarms().size());
    }
}
