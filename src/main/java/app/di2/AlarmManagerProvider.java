/*
 * Hands out the AlarmManager obtained through DataAccess. Dagger's null check turns a null result
 * into a NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.app.AlarmManager;
import android.content.Context;

/**
 * Provides [AlarmManager] from the given context.
 */
public final class AlarmManagerProvider {
  public static AlarmManager provide(Context context) {
    return Preconditions.checkNotNullFromProvides(DataAccess.INSTANCE.alarmManager(context));
  }
}
