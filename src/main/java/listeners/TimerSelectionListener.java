package listeners;

/**
 * Actions of the header rows of timers.adapters.TimersAdapter.
 */
public interface TimerSelectionListener {
    /** Clears all active timers. */
    void onClear();

    /** Adds a new timer template. */
    void onAddTemplate();
}
