package app.di2;

import com.mk.awake.data.room.StopwatchesDB;

import dao.StopwatchDao;

/**
 * Provides the DAO for stopwatch access.
 */
public final class StopwatchesDaoProvider implements vf.a_2 {
  public static StopwatchDao provide(StopwatchesDB database) {
    return nf.b_2.c(DataAccess.INSTANCE.stopwatchesDao(database));
  }
}
