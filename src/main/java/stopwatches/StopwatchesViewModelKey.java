package stopwatches;

public final class StopwatchesViewModelKey {
    /**
     * The fully qualified StopwatchesViewModel class name, used as the view-model key string.
     */
    public static String getViewModelKey() {
        return "com.mk.awake.stopwatches.StopwatchesViewModel";
    }
}
