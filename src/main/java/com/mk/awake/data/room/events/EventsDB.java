package com.mk.awake.data.room.events;

import androidx.room.RoomDatabase;

import events.EventDao;

/**
 * Database of the app's event log (table events).
 */
public abstract class EventsDB extends RoomDatabase {
   /**
    * EventsDB_Impl builds one DAO on first call and returns it from then on.
    */
   public abstract EventDao getEventDao();
}
