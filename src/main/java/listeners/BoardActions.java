/*
 * Callbacks for a board's lifecycle actions, plus static helpers that supply true as the default
 * advanceProgress for onPause and onResume.
 */
package listeners;

public interface BoardActions {
    void onStart();

    void onResume(boolean advanceProgress);

    void onPause(boolean advanceProgress);

    void onCancel();

    void onBack();

    void onStop();

    static final class DefaultArgs {
        /**
         * Bit 0 of mask means the caller omitted advanceProgress. Mask 1 calls onPause(true), and
         * mask 0 passes the given value through. A non-null marker always throws
         * UnsupportedOperationException.
         */
        public static void onPauseDefault(BoardActions $this, boolean advanceProgress, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPause");
            }
            if ((mask & 1) != 0) {
                advanceProgress = true;
            }
            $this.onPause(advanceProgress);
        }

        public static void onResumeDefault(BoardActions $this, boolean advanceProgress, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onResume");
            }
            if ((mask & 1) != 0) {
                advanceProgress = true;
            }
            $this.onResume(advanceProgress);
        }
    }
}
