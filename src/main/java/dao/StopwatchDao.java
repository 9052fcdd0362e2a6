package dao;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.mk.awake.data.models.Stopwatch;
import com.mk.awake.util.SessionState;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * status is matched with LIKE against the stored text, so callers must pass the same serialized
 * form that is written. The defaults use Gson's JSON of a SessionState.
 */
public interface StopwatchDao {
    /**
     * Observes the oldest stopwatch whose status does not match the given one.
     */
    LiveData<Stopwatch> getActiveStopwatch(String status);


    /**
     * Observes all stopwatches whose status matches the given one.
     */
    LiveData<List<Stopwatch>> getInactiveStopwatches(String status);

    /**
     * Insert a stopwatch into the database. If the stopwatch already exists, replace it.
     * @param stopwatch to be inserted.
     */
    Object insert(Stopwatch stopwatch, Continuation<? super Unit> continuation);

    /**
     * Update a stopwatch.
     *
     * @param stopwatch stopwatch to be updated
     */
    Object update(Stopwatch stopwatch, Continuation<? super Unit> continuation);

    /**
     * Delete the given stopwatches by id.
     */
    Object delete(Stopwatch[] stopwatches, Continuation<? super Unit> continuation);

    /**
     * Delete all stopwatches.
     */
    Object deleteAll(Continuation<? super Unit> continuation);

    /**
     * Default arguments: when bit 0 of the mask is set, the status is the JSON of INACTIVE.
     */
    public final class StopwatchDaoDefaultsKt {
        /**
         * A non-null superCall always throws. Only bit 0 of defaultsMask is read: when set, status
         * is replaced by the JSON of SessionState.INACTIVE, and other bits are ignored.
         */
        public static LiveData getActiveStopwatch(StopwatchDao dao, String status, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getActiveStopwatch");
            } else {
                if ((defaultsMask & 1) != 0) {
                    Gson gson = new Gson();
                    status = gson.toJson(SessionState.INACTIVE);
                    Intrinsics.checkNotNullExpressionValue(status, "Gson().toJson(StopwatchStatus.INACTIVE)");
                }

                // With bit 0 clear, status is passed through unchanged, null included.
                LiveData result = dao.getActiveStopwatch(status);
                return result;
            }
        }

        /**
         * With the same default, this returns INACTIVE stopwatches while getActiveStopwatch
         * excludes them, so the two split the table between them.
         */
        public static LiveData getInactiveStopwatches(StopwatchDao dao, String status, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInactiveStopwatches");
            } else {
                if ((defaultsMask & 1) != 0) {
                    Gson gson = new Gson();
                    status = gson.toJson(SessionState.INACTIVE);
                    Intrinsics.checkNotNullExpressionValue(status, "Gson().toJson(StopwatchStatus.INACTIVE)");
                }

                LiveData result = dao.getInactiveStopwatches(status);
                return result;
            }
        }
    }
}
