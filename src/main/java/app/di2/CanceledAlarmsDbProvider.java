package app.di2;

import android.content.Context;

import com.mk.awake.data.room.CanceledAlarmsDB;

/**
 * Expose canceled-alarm persistence dependencies.
 */
public final class CanceledAlarmsDbProvider implements vf.a_2 {
  public static CanceledAlarmsDB provide(Context context) {
    return nf.b_2.c(DataAccess.INSTANCE.canceledAlarmsDb(context));
  }
}
