package app.di2;

import android.content.Context;

import com.mk.awake.data.room.StopwatchesDB;

/**
 * Expose stopwatch persistence dependencies.
 */
public final class StopwatchesDbProvider implements vf.a_2 {
  public static StopwatchesDB provide(Context context) {
    return nf.b_2.c(DataAccess.INSTANCE.stopwatchesDb(context));
  }
}
