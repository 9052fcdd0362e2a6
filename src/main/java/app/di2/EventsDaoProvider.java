/*
 * Takes the EventDao from a given EventsDB through DataAccess, so it depends on the database from
 * EventsDbProvider; a null DAO throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import com.mk.awake.data.room.events.EventsDB;

import events.EventDao;

/**
 * Provides the DAO for event access.
 */
public final class EventsDaoProvider {
  public static EventDao provide(EventsDB database) {
    return Preconditions.checkNotNullFromProvides(DataAccess.INSTANCE.eventsDao(database));
  }
}
