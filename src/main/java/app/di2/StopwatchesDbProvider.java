/*
 * Obtains the StopwatchesDB for a context through DataAccess. StopwatchesDaoProvider consumes this
 * database, and a null result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.content.Context;

import com.mk.awake.data.room.StopwatchesDB;

/**
 * Expose stopwatch persistence dependencies.
 */
public final class StopwatchesDbProvider {
  public static StopwatchesDB provide(Context context) {
    return Preconditions.checkNotNullFromProvides(DataAccess.INSTANCE.stopwatchesDb(context));
  }
}
