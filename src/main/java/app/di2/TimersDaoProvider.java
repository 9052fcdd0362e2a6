package app.di2;

import com.mk.awake.data.room.TimersDB;

import dao.TimerDao;

/**
 * Provides the DAO for timer access.
 */
public final class TimersDaoProvider implements vf.a_2 {
  public static TimerDao provide(TimersDB database) {
    return nf.b_2.c(DataAccess.INSTANCE.timersDao(database));
  }
}
