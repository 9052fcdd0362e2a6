package app.di2;

import android.content.Context;

import com.mk.awake.data.room.TimersDB;

/**
 * Expose timer persistence dependencies.
 */
public final class TimersDbProvider implements vf.a_2 {
  public static TimersDB provide(Context context) {
    return nf.b_2.c(DataAccess.INSTANCE.timersDb(context));
  }
}
