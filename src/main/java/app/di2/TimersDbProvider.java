/*
 * Obtains the TimersDB for a context through DataAccess. TimersDaoProvider consumes this database,
 * and a null result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.content.Context;

import com.mk.awake.data.room.TimersDB;

/**
 * Expose timer persistence dependencies.
 */
public final class TimersDbProvider {
  public static TimersDB provide(Context context) {
    return Preconditions.checkNotNullFromProvides(DataAccess.INSTANCE.timersDb(context));
  }
}
