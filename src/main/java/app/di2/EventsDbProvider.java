package app.di2;

import android.content.Context;

import com.mk.awake.data.room.events.EventsDB;

/**
 * Expose event persistence dependencies.
 */
public final class EventsDbProvider implements vf.a_2 {
  public static EventsDB provide(Context context) {
    return nf.b_2.c(DataAccess.INSTANCE.eventsDb(context));
  }
}
