package stopwatches;

/**
 * StopwatchesFragmentBase casts its component to this type and calls inject at most once.
 */
public interface StopwatchInjector {
    void inject(StopwatchesFragment fragment);
}
