package app.di2;

import com.mk.awake.data.room.events.EventsDB;

import events.EventDao;

/**
 * Provides the DAO for event access.
 */
public final class EventsDaoProvider implements vf.a_2 {
  public static EventDao provide(EventsDB database) {
    return nf.b_2.c(DataAccess.INSTANCE.eventsDao(database));
  }
}
