/*
 * Takes the TimerDao from a given TimersDB through DataAccess, so the database comes first; null
 * throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import com.mk.awake.data.room.TimersDB;

import dao.TimerDao;

/**
 * Provides the DAO for timer access.
 */
public final class TimersDaoProvider {
  public static TimerDao provide(TimersDB database) {
    return Preconditions.checkNotNullFromProvides(DataAccess.INSTANCE.timersDao(database));
  }
}
