package dao;

import androidx.lifecycle.LiveData;

import com.mk.awake.data.models.Timer;

import java.util.List;

import wf.w_2;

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
    Object insert(Timer timer, ag.d_2<? super w_2> continuation);

    /**
     * Update a timer.
     *
     * @param timer timer to be updated
     */
    Object update(Timer timer, ag.d_2<? super w_2> continuation);

    /**
     * Delete the given timers.
     */
    Object delete(Timer[] timers, ag.d_2<? super w_2> continuation);

    /**
     * Delete all timers.
     */
    Object deleteAll(ag.d_2<? super w_2> continuation);
}
