/*
 * Sets up each timers widget as a grid whose items come from TimersWidgetService, and routes taps
 * back to this receiver as broadcasts. A tap on a grid cell fires the shared "action_start_timer"
 * template merged with that cell's fill-in intent. onReceive then reads the Timer from the
 * "arg_timer" extra and asks TimersSplashService to start it. A tap on the background broadcasts
 * "action_open_app_timers", which opens SplashActivity with Functionality.TIMERS as an extra.
 * Every broadcast is logged with its action before it is matched.
 */
package com.mk.awake.widgets.timers;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import logging.AppLogger;

import com.mk.awake.R;
import com.mk.awake.data.models.Timer;
import com.mk.awake.splash.SplashActivity;
import com.mk.awake.timers_splash.TimersSplashService;
import com.mk.awake.util.Functionality;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimersWidgetProvider extends TimersWidgetProviderBase {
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
            RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.widget_timers);
            // The Intent only names the service; that service returns the factory that fills
            // gridView.
            views.setRemoteAdapter(R.id.gridView, new Intent(ctx, TimersWidgetService.class));
            Intent startTimer = new Intent(ctx, TimersWidgetProvider.class);
            startTimer.setAction("action_start_timer");
            // Cells of a collection cannot carry their own PendingIntent, so this single template
            // is shared, and each cell adds its own data through a fill-in intent.
            views.setPendingIntentTemplate(R.id.gridView, PendingIntent.getBroadcast(ctx, 0, startTimer, Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728));
            Intent empty = new Intent(ctx, TimersWidgetProvider.class);
            empty.setAction("action_open_app_timers");
            // Uses the same request code 0 as the template but a different action, so the two
            // PendingIntents stay distinct.
            PendingIntent clickPendingIntent = PendingIntent.getBroadcast(ctx, 0, empty, Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728);
            // widget_empty replaces gridView whenever the adapter reports no items.
            views.setEmptyView(R.id.gridView, R.id.widget_empty);
            views.setOnClickPendingIntent(android.R.id.background, clickPendingIntent);
            appWidgetManager.updateAppWidget(widgetId, views);
        }

        super.onUpdate(ctx, appWidgetManager, widgetIds);
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onReceive(ctx, intent);
        AppLogger.Logger logger = AppLogger.instance;
        // The action is logged before matching, including unknown and null actions.
        logger.log("onReceive() - " + intent.getAction());
        String action = intent.getAction();
        if (action != null) {
            switch (action.hashCode()) {
                case -1448273761:
                    if (action.equals("action_start_timer")) {
                        // Null when the merged intent carries no timer; the null check below then
                        // starts nothing.
                        Timer timer = (Timer) intent.getParcelableExtra("arg_timer");
                        logger.log("onReceive() - " + (timer != null ? timer.getId() : null));
                        if (timer != null) {
                            // The timer id is passed alongside the full Timer object; the last
                            // argument is left null.
                            TimersSplashService.Companion.sendCommand(ctx,
                                    TimersSplashService.TimersCommand.START, timer.getId(), timer, null);
                        }
                    }
                    // Stops the start-timer case from falling through into the open-app case.
                    break;
                case 2132726456:
                    if (action.equals("action_open_app_timers")) {
                        Intent openApp = new Intent(ctx, SplashActivity.class);
                        // SplashActivity receives Functionality.TIMERS under
                        // "arg_view_functionality".
                        openApp.putExtra("arg_view_functionality", Functionality.TIMERS);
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
