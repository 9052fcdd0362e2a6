/*
 * Draws the current date, in the locale's medium date style, on each widget instance and makes a
 * tap on the widget open the app. onUpdate builds a fresh RemoteViews for every widget id. The
 * click broadcasts a "click_open_app" action back to this same receiver, and onReceive catches it
 * and starts SplashActivity. The date shown is the one current when onUpdate ran.
 */
package com.mk.awake.widgets.time;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.mk.awake.R;
import com.mk.awake.splash.SplashActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import widget2.HiltTimeWidgetReceiver;

public final class TimeWidgetProvider extends HiltTimeWidgetReceiver {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onUpdate(Context ctx, AppWidgetManager appWidgetManager, int[] widgetIds) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(widgetIds, "widgetIds");
        int[] ids = widgetIds;
        int count = ids.length;

        for (int realView = 0; realView < count; ++realView) {
            int widgetId = ids[realView];
            RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.widget_time);
            // Read once per widget, so widgets updated in one pass across midnight could show
            // different days.
            LocalDate today = LocalDate.now();
            FormatStyle style = FormatStyle.MEDIUM;
            DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedDate(style);
            views.setTextViewText(R.id.date, today.format(formatter));
            Intent intent = new Intent(ctx, com.mk.awake.widgets.time.TimeWidgetProvider.class);
            intent.setAction("click_open_app");
            // The flag value depends on whether the device runs API level 31 or later. Request
            // code 0 and the same action are reused for every widget, so all instances resolve to
            // one shared PendingIntent.
            PendingIntent openApp = PendingIntent.getBroadcast(ctx, 0, intent, Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728);
            views.setOnClickPendingIntent(android.R.id.background, openApp);
            appWidgetManager.updateAppWidget(widgetId, views);
        }

        // The base receiver's onUpdate runs only after every widget has been given its views.
        super.onUpdate(ctx, appWidgetManager, widgetIds);
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The superclass handles every broadcast before the custom action is matched here.
        super.onReceive(ctx, intent);
        String action = intent.getAction();
        if (action != null) {
            // The hash switch is only a quick first filter. The equals check still has to pass, so
            // another string with the same hash does nothing.
            switch (action.hashCode()) {
                case -1235107965:
                    if (action.equals("click_open_app")) {
                        Intent openApp = new Intent(ctx, SplashActivity.class);
                        openApp.addFlags(268435456);
                        ctx.startActivity(openApp);
                    }
            }
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
