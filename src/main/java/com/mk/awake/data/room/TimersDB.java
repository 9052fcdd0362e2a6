/*
 * Declares a Room database whose single DAO is TimerDao, provided by TimersDB_Impl.
 */
package com.mk.awake.data.room;

import dao.TimerDao;
import androidx.room.RoomDatabase;

public abstract class TimersDB extends RoomDatabase {
   public abstract TimerDao getTimerDao();
}
