/*
 * Contract for event storage: a coroutine-style insert completed through a Continuation, and a
 * LiveData list of events.
 */
package events;

import androidx.lifecycle.LiveData;

import com.mk.awake.data.models.events.Event;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventDao {

    Object insert(Event event, Continuation<? super Unit> continuation);

    LiveData<List<Event>> getEvents();
}
