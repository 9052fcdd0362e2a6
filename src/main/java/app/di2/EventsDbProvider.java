/*
 * Obtains the EventsDB for a context through DataAccess. EventsDaoProvider consumes this database,
 * and a null result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.content.Context;

import com.mk.awake.data.room.events.EventsDB;

/**
 * Expose event persistence dependencies.
 */
public final class EventsDbProvider {
  public static EventsDB provide(Context context) {
    return Preconditions.checkNotNullFromProvides(DataAccess.INSTANCE.eventsDb(context));
  }
}
