package app.di2;

import com.mk.awake.data.room.CanceledAlarmsDB;

import dao.CanceledAlarmDao;

/**
 * Provides the DAO for canceled-alarm access.
 */
public final class CanceledAlarmDaoProvider implements vf.a_2 {
  public static CanceledAlarmDao provide(CanceledAlarmsDB database) {
    return nf.b_2.c(DataAccess.INSTANCE.canceledAlarmDao(database));
  }
}
