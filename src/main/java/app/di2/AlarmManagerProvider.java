package app.di2;

import android.app.AlarmManager;
import android.content.Context;

/**
 * Provides [AlarmManager] from the given context.
 */
public final class AlarmManagerProvider implements vf.a_2 {
  public static AlarmManager provide(Context context) {
    return nf.b_2.c(DataAccess.INSTANCE.alarmManager(context));
  }
}
