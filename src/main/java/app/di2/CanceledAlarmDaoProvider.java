/*
 * Obtains the canceled-alarm DAO from a CanceledAlarmsDB passed in by the caller, through
 * DataAccess, so that database must be provided first; a null DAO throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import com.mk.awake.data.room.CanceledAlarmsDB;

import dao.CanceledAlarmDao;

/**
 * Provides the DAO for canceled-alarm access.
 */
public final class CanceledAlarmDaoProvider {
  public static CanceledAlarmDao provide(CanceledAlarmsDB database) {
    return Preconditions.checkNotNullFromProvides(DataAccess.INSTANCE.canceledAlarmDao(database));
  }
}
