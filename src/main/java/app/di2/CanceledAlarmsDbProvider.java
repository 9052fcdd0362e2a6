/*
 * Obtains the CanceledAlarmsDB for a context through DataAccess. CanceledAlarmDaoProvider takes
 * this database as its input, and a null result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.content.Context;

import com.mk.awake.data.room.CanceledAlarmsDB;

/**
 * Expose canceled-alarm persistence dependencies.
 */
public final class CanceledAlarmsDbProvider {
  public static CanceledAlarmsDB provide(Context context) {
    return Preconditions.checkNotNullFromProvides(DataAccess.INSTANCE.canceledAlarmsDb(context));
  }
}
