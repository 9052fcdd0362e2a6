/*
 * Takes the StopwatchDao from a given StopwatchesDB through DataAccess, so that database must be
 * provided first; a null DAO throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import com.mk.awake.data.room.StopwatchesDB;

import dao.StopwatchDao;

/**
 * Provides the DAO for stopwatch access.
 */
public final class StopwatchesDaoProvider {
  public static StopwatchDao provide(StopwatchesDB database) {
    return Preconditions.checkNotNullFromProvides(DataAccess.INSTANCE.stopwatchesDao(database));
  }
}
