package app.di2;

import android.content.Context;
import android.content.Intent;

public final class IntentProvider implements vf.a_2 {
  public static Intent provide(Context context) {
    return nf.b_2.c(NotificationBuilders.INSTANCE.timersDeleteIntent(context));
  }
}
