/*
 * Sends app usage events to Firebase Analytics. A static initializer gets the FirebaseAnalytics
 * instance through BaseApp's context once, when the class is first used, and every public static
 * method builds a Bundle with ParametersBuilder and logs it through that shared instance. The
 * three nested enums supply the event names, the list and category values, and the parameter keys
 * that go into those bundles. Challenge and timer logging goes through private helpers that emit
 * the standard "select_item" event, for challenges twice per call.
 */
package app.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mk.awake.bases.BaseApp;
import com.mk.awake.data.models.Alarm;
import com.mk.awake.data.models.Clock;
import com.mk.awake.data.models.Timer;
import com.mk.awake.util.AccountType;
import com.mk.awake.util.ChallengeType;

import app.theme.DateTimeUtils;

import java.time.Instant;
import java.util.Calendar;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.analytics.ktx.ParametersBuilder;

public final class Analytics {
    /**
     * Set only in the static block and read by every logging method, so each event goes through
     * the same FirebaseAnalytics instance.
     */
    private static final FirebaseAnalytics firebase;
    public static final Analytics INSTANCE = new Analytics();
    /**
     * Each key is passed as the event name to logEvent.
     */
    public enum EventName {
        ALARM("alarm"),
        SELECT_TIMER_TIME("select_timer_time"),
        TIMER("timer"),
        CLOCK("clock");

        private final String key;

        EventName(String key) {
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }
    }

    /**
     * Keys are sent as "item_list_name" or "item_category" values; a general entry such as
     * LIST_NAME_SIGN_UP_PROVIDER names the list, and its suffixed entries name the category inside
     * it.
     */
    public enum ListName {
        LIST_NAME_CHALLENGES_ALL("market_challenges_all"),
        LIST_NAME_CHALLENGES_SNOOZE("market_challenges_snooze"),
        LIST_NAME_CHALLENGES_CANCEL("market_challenges_cancel"),
        LIST_NAME_ALARM_SOUND_SOURCE("alarm_sound_source"),
        LIST_NAME_ALARM_SOUND_SOURCE_SPOTIFY("alarm_sound_source_spotify"),
        LIST_NAME_ALARM_SOUND_SOURCE_SYSTEM("alarm_sound_source_system"),
        LIST_NAME_ALARM_SOUND_SOURCE_RADIO("alarm_sound_source_radio"),
        LIST_NAME_ALARM_SOUND_SOURCE_LOCAL("alarm_sound_source_local"),
        ALARM_CATEGORY_NAP("nap"),
        ALARM_CATEGORY_NORMAL("normal"),
        LIST_NAME_TIMER_SOURCE("timer_source"),
        LIST_NAME_TIMER_SOURCE_NORMAL("timer_source_normal"),
        LIST_NAME_TIMER_SOURCE_TEMPLATE("timer_source_template"),
        LIST_NAME_SIGN_UP_PROVIDER("sign_up_provider"),
        LIST_NAME_SIGN_UP_PROVIDER_ANONYMOUS("sign_up_provider_anonymous"),
        LIST_NAME_SIGN_UP_PROVIDER_GOOGLE("sign_up_provider_google"),
        LIST_NAME_SIGN_UP_PROVIDER_GOOGLE_LINKED("sign_up_provider_google_linked"),
        LIST_NAME_SIGN_UP_PROVIDER_TWITTER("sign_up_provider_twitter"),
        LIST_NAME_SIGN_UP_PROVIDER_TWITTER_LINKED("sign_up_provider_twitter_linked");

        private final String key;

        ListName(String key) {
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }
    }


    /**
     * Keys used as custom parameter names in the alarm, timer and clock events.
     */
    public enum ParamName {
        ALARM_START_TIME("start_time"),
        ALARM_END_TIME("end_time"),
        ALARM_SOUND_SOURCE_ITEM_NAME("item_name"),
        ALARM_SOUND_SOURCE_ITEM_DESC("item_desc"),
        ALARM_SOUND_SOURCE_ITEM_SRC("item_src"),
        TIMER_COUNTDOWN_DURATION("countdown_duration"),
        CLOCK_TIME_ZONE("time_zone"),
        CLOCK_TIME_ZONE_NAME("time_zone_name");

        private final String key;

        ParamName(String key) {
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }
    }

    private Analytics() {
    }

    static {
        // Runs once at class initialization; the null check throws there if getInstance returns
        // null.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(BaseApp.Companion.getCtx());
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(BaseApp.ctx)");
        firebase = instance;
    }

    /**
     * Builds one "select_item" event from the challenge's category key, its own key as item_id,
     * and its title as item_name, under the given list name.
     */
    private static void logItemSelected(ListName list, ChallengeType challengeType) {
        FirebaseAnalytics firebaseAnalytics = firebase;
        ParametersBuilder params = new ParametersBuilder();
        params.param("item_list_name", list.getKey());
        params.param("item_category", challengeType.getCategory().getKey());
        params.param("item_id", challengeType.getKey());
        // The title comes from a string resource through the app context, so item_name follows the
        // device's current locale.
        String string = BaseApp.Companion.getCtx().getString(challengeType.getTitleRes());
        Intrinsics.checkNotNullExpressionValue(string, "BaseApp.ctx.getString(challengeType.titleRes)");
        params.param("item_name", string);
        firebaseAnalytics.logEvent("select_item", params.getBundle());
    }

    /**
     * Records where a timer came from: getTemplate() true gives item_category
     * "timer_source_template", false gives "timer_source_normal", both under list "timer_source".
     */
    private static void logTimerItemSelected(Timer timer) {
        FirebaseAnalytics firebaseAnalytics = firebase;
        ParametersBuilder params = new ParametersBuilder();
        params.param("item_list_name", ListName.LIST_NAME_TIMER_SOURCE.getKey());
        params.param("item_category", (timer.getTemplate() ? ListName.LIST_NAME_TIMER_SOURCE_TEMPLATE : ListName.LIST_NAME_TIMER_SOURCE_NORMAL).getKey());
        firebaseAnalytics.logEvent("select_item", params.getBundle());
    }

    public static void logLogin() {
        // Sends "login" with an empty parameter bundle.
        firebase.logEvent("login", new ParametersBuilder().getBundle());
    }

    /**
     * Maps the account type to a sign-up category, for example GOOGLE_LINKED gives item_category
     * "sign_up_provider_google_linked" under list "sign_up_provider".
     */
    public static void logSignUp(AccountType authOption) {
        Intrinsics.checkNotNullParameter(authOption, "authOption");
        FirebaseAnalytics firebaseAnalytics = firebase;
        ParametersBuilder params = new ParametersBuilder();
        params.param("item_list_name", ListName.LIST_NAME_SIGN_UP_PROVIDER.getKey());
        ListName listName;
        switch (authOption) {
            case ANONYMOUS:
                listName = ListName.LIST_NAME_SIGN_UP_PROVIDER_ANONYMOUS;
                break;
            case TWITTER:
                listName = ListName.LIST_NAME_SIGN_UP_PROVIDER_TWITTER;
                break;
            case TWITTER_LINKED:
                listName = ListName.LIST_NAME_SIGN_UP_PROVIDER_TWITTER_LINKED;
                break;
            case GOOGLE:
                listName = ListName.LIST_NAME_SIGN_UP_PROVIDER_GOOGLE;
                break;
            case GOOGLE_LINKED:
                listName = ListName.LIST_NAME_SIGN_UP_PROVIDER_GOOGLE_LINKED;
                break;
            // Any AccountType constant not listed above throws here, so no "sign_up" event is
            // logged for it.
            default:
                throw new NoWhenBranchMatchedException();
        }
        params.param("item_category", listName.getKey());
        firebaseAnalytics.logEvent("sign_up", params.getBundle());
    }

    /**
     * Logs the challenge twice, once in the cancel list and once in the all list, so
     * "market_challenges_all" counts both cancels and snoozes.
     */
    public static void logChallengeCancelled(ChallengeType challengeType) {
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        logItemSelected(ListName.LIST_NAME_CHALLENGES_CANCEL, challengeType);
        logItemSelected(ListName.LIST_NAME_CHALLENGES_ALL, challengeType);
    }

    /**
     * Same pattern as logChallengeCancelled, with the snooze list as the first event.
     */
    public static void logChallengeSnoozed(ChallengeType challengeType) {
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        logItemSelected(ListName.LIST_NAME_CHALLENGES_SNOOZE, challengeType);
        logItemSelected(ListName.LIST_NAME_CHALLENGES_ALL, challengeType);
    }

    /**
     * Category is "nap" when alarm.getNap() is true, otherwise "normal"; start_time is the alarm's
     * own time value.
     */
    public static void logAlarm(Alarm alarm) {
        Intrinsics.checkNotNullParameter(alarm, "alarm");
        FirebaseAnalytics firebaseAnalytics = firebase;
        String key = EventName.ALARM.getKey();
        ParametersBuilder params = new ParametersBuilder();
        params.param("item_category", (alarm.getNap() ? ListName.ALARM_CATEGORY_NAP : ListName.ALARM_CATEGORY_NORMAL).getKey());
        params.param(ParamName.ALARM_START_TIME.getKey(), alarm.getTime());
        // end_time is the wall-clock time in milliseconds when this method runs, not a value
        // stored on the alarm.
        params.param(ParamName.ALARM_END_TIME.getKey(), Calendar.getInstance().getTimeInMillis());
        firebaseAnalytics.logEvent(key, params.getBundle());
    }

    public static void logTimer(Timer timer) {
        Intrinsics.checkNotNullParameter(timer, "timer");
        // The "select_item" source event goes out before the "timer" event.
        logTimerItemSelected(timer);
        FirebaseAnalytics firebaseAnalytics = firebase;
        String key = EventName.TIMER.getKey();
        ParametersBuilder params = new ParametersBuilder();
        // start_date is the timer's creation string parsed by DateTimeUtils into epoch
        // milliseconds, and end_date is the current time.
        params.param("start_date", DateTimeUtils.parseInstant(timer.getCreated()).toEpochMilli());
        params.param(ParamName.TIMER_COUNTDOWN_DURATION.getKey(), timer.getTime());
        params.param("end_date", Instant.now().toEpochMilli());
        firebaseAnalytics.logEvent(key, params.getBundle());
    }

    /**
     * The clock's title is sent as time_zone_name, next to its raw time zone value.
     */
    public static void logClock(Clock clock) {
        Intrinsics.checkNotNullParameter(clock, "clock");
        FirebaseAnalytics firebaseAnalytics = firebase;
        String key = EventName.CLOCK.getKey();
        ParametersBuilder params = new ParametersBuilder();
        params.param(ParamName.CLOCK_TIME_ZONE.getKey(), clock.getTimeZone());
        params.param(ParamName.CLOCK_TIME_ZONE_NAME.getKey(), clock.getTitle());
        firebaseAnalytics.logEvent(key, params.getBundle());
    }

    /**
     * Sends only the countdown duration, under the "select_timer_time" event.
     */
    public static void logTimerSelected(Timer timer) {
        Intrinsics.checkNotNullParameter(timer, "timer");
        FirebaseAnalytics firebaseAnalytics = firebase;
        String key = EventName.SELECT_TIMER_TIME.getKey();
        ParametersBuilder params = new ParametersBuilder();
        params.param(ParamName.TIMER_COUNTDOWN_DURATION.getKey(), timer.getTime());
        firebaseAnalytics.logEvent(key, params.getBundle());
    }
}
