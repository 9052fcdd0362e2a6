/*
 * Declares a Room database that exposes StopwatchDao, built lazily by StopwatchesDB_Impl.
 */
package com.mk.awake.data.room;

import dao.StopwatchDao;
import androidx.room.RoomDatabase;

public abstract class StopwatchesDB extends RoomDatabase {
   public abstract StopwatchDao getStopwatchDao();
}
