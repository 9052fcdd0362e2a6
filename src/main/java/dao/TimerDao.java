package dao;

import androidx.lifecycle.LiveData;

import com.mk.awake.data.models.Timer;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Writes return Object and take their continuation last. delete takes an array, so several timers
 * are removed in one call.
 */
public interface TimerDao {

    /**
     * Observes list of timers.
     *
     * @return all timers.
     */
    LiveData<List<Timer>> getAll();

    /**
     * Insert a timer into the database.
     * @param timer to be inserted.
     */
    Object insert(Timer timer, Continuation<? super Unit> continuation);

    /**
     * Update a timer.
     *
     * @param timer timer to be updated
     */
    Object update(Timer timer, Continuation<? super Unit> continuation);

    /**
     * Delete the given timers.
     */
    Object delete(Timer[] timers, Continuation<? super Unit> continuation);

    /**
     * Delete all timers.
     */
    Object deleteAll(Continuation<? super Unit> continuation);
}
