package listeners;

/**
 * Actions on the timer cards of timers.adapters.TimersAdapter.
 */
public interface TimerActionListener {
    void onPause(String timerId);

    void onResume(String timerId);

    /** Long press on a running card, or a tap on a finished one: the timer is removed. */
    void onReset(String timerId);

    /** The card's "more" button: opens the timer's detail. */
    void onResetClick(String timerId);

    /** Adds deltaMillis (negative to subtract) to the timer. */
    void adjustTime(String timerId, long deltaMillis);

    /** Tap on a template: starts a timer from it. */
    void onTemplateClick(String templateId);

    /** Long press on a template: its edit menu. */
    void onTemplateLongClick(String templateId, String title, String description, long duration);
}
