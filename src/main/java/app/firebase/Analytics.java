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

import jg.m_2;

/**
 * Singleton. The class cannot load before the BaseApp context exists.
 */
public final class Analytics {
    private static final FirebaseAnalytics firebase;
    public static final Analytics INSTANCE = new Analytics();
    /**
     * The keys are the names Firebase reports under. Renaming a constant is harmless, but changing
     * a key splits the event history.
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
        // This runs once, when Analytics is first touched. It needs BaseApp's context to be ready
        // by then.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(BaseApp.Companion.getCtx());
        m_2.e(instance, "getInstance(BaseApp.ctx)");
        firebase = instance;
    }

    /**
     * item_name is the localized title, so one challenge reports different names on devices with
     * different languages.
     */
    private final void logItemSelected(ListName list, ChallengeType challengeType) {
        FirebaseAnalytics firebaseAnalytics = firebase;
        x7.a_2 params = new x7.a_2();
        params.c("item_list_name", list.getKey());
        params.c("item_category", challengeType.getCategory().getKey());
        params.c("item_id", challengeType.getKey());
        String string = BaseApp.Companion.getCtx().getString(challengeType.getTitleRes());
        m_2.e(string, "BaseApp.ctx.getString(challengeType.titleRes)");
        params.c("item_name", string);
        firebaseAnalytics.logEvent("select_item", params.a());
    }

    private final void logTimerItemSelected(Timer timer) {
        FirebaseAnalytics firebaseAnalytics = firebase;
        x7.a_2 params = new x7.a_2();
        params.c("item_list_name", ListName.LIST_NAME_TIMER_SOURCE.getKey());
        params.c("item_category", (timer.getTemplate() ? ListName.LIST_NAME_TIMER_SOURCE_TEMPLATE : ListName.LIST_NAME_TIMER_SOURCE_NORMAL).getKey());
        firebaseAnalytics.logEvent("select_item", params.a());
    }

    public final void logLogin() {
        firebase.logEvent("login", new x7.a_2().a());
    }

    public final void logSignUp(AccountType authOption) {
        m_2.f(authOption, "authOption");
        FirebaseAnalytics firebaseAnalytics = firebase;
        x7.a_2 params = new x7.a_2();
        params.c("item_list_name", ListName.LIST_NAME_SIGN_UP_PROVIDER.getKey());
        ListName listName;
        // Every AccountType needs a case here. A value with no case makes logSignUp throw instead
        // of logging.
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
            default:
                throw new wf.m_2();
        }
        params.c("item_category", listName.getKey());
        firebaseAnalytics.logEvent("sign_up", params.a());
    }

    public final void logChallengeCancelled(ChallengeType challengeType) {
        m_2.f(challengeType, "challengeType");
        // Each challenge logs twice, so the combined list counts both cancels and snoozes.
        logItemSelected(ListName.LIST_NAME_CHALLENGES_CANCEL, challengeType);
        logItemSelected(ListName.LIST_NAME_CHALLENGES_ALL, challengeType);
    }

    public final void logChallengeSnoozed(ChallengeType challengeType) {
        m_2.f(challengeType, "challengeType");
        logItemSelected(ListName.LIST_NAME_CHALLENGES_SNOOZE, challengeType);
        logItemSelected(ListName.LIST_NAME_CHALLENGES_ALL, challengeType);
    }

    public final void logAlarm(Alarm alarm) {
        m_2.f(alarm, "alarm");
        FirebaseAnalytics firebaseAnalytics = firebase;
        String key = EventName.ALARM.getKey();
        x7.a_2 params = new x7.a_2();
        params.c("item_category", (alarm.getNap() ? ListName.ALARM_CATEGORY_NAP : ListName.ALARM_CATEGORY_NORMAL).getKey());
        params.c(ParamName.ALARM_START_TIME.getKey(), alarm.getTime());
        // end_time is the current wall-clock time in epoch milliseconds when this is logged.
        params.b(ParamName.ALARM_END_TIME.getKey(), Calendar.getInstance().getTimeInMillis());
        firebaseAnalytics.logEvent(key, params.a());
    }

    public final void logTimer(Timer timer) {
        m_2.f(timer, "timer");
        // One call sends two events: select_item first, then timer.
        logTimerItemSelected(timer);
        FirebaseAnalytics firebaseAnalytics = firebase;
        String key = EventName.TIMER.getKey();
        x7.a_2 params = new x7.a_2();
        // start_date comes from parsing the timer's created value. end_date is the time of
        // logging.
        params.b("start_date", DateTimeUtils.parseInstant(timer.getCreated()).toEpochMilli());
        params.b(ParamName.TIMER_COUNTDOWN_DURATION.getKey(), timer.getTime());
        params.b("end_date", Instant.now().toEpochMilli());
        firebaseAnalytics.logEvent(key, params.a());
    }

    public final void logClock(Clock clock) {
        m_2.f(clock, "clock");
        FirebaseAnalytics firebaseAnalytics = firebase;
        String key = EventName.CLOCK.getKey();
        x7.a_2 params = new x7.a_2();
        params.c(ParamName.CLOCK_TIME_ZONE.getKey(), clock.getTimeZone());
        // The clock's title is sent as the time zone name.
        params.c(ParamName.CLOCK_TIME_ZONE_NAME.getKey(), clock.getTitle());
        firebaseAnalytics.logEvent(key, params.a());
    }

    public final void logTimerSelected(Timer timer) {
        m_2.f(timer, "timer");
        FirebaseAnalytics firebaseAnalytics = firebase;
        String key = EventName.SELECT_TIMER_TIME.getKey();
        x7.a_2 params = new x7.a_2();
        params.b(ParamName.TIMER_COUNTDOWN_DURATION.getKey(), timer.getTime());
        firebaseAnalytics.logEvent(key, params.a());
    }
}
