/*
 * Declares a Room database whose only DAO is CanceledAlarmDao, built lazily by
 * CanceledAlarmsDB_Impl.
 */
package com.mk.awake.data.room;

import dao.CanceledAlarmDao;
import androidx.room.RoomDatabase;

public abstract class CanceledAlarmsDB extends RoomDatabase {
   public abstract CanceledAlarmDao getCanceledAlarmDao();
}
