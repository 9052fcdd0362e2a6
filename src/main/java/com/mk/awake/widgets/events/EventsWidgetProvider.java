/*
 * Builds the events list widget and routes taps to the alarms section of the app. onUpdate gives
 * each widget id a list fed by EventsWidgetService and one broadcast PendingIntent that serves
 * both as the row template and as the background tap. onReceive turns its action_open_app_alarms
 * action into a SplashActivity launch.
 */
package com.mk.awake.widgets.events;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.mk.awake.R;
import com.mk.awake.splash.SplashActivity;
import com.mk.awake.util.Functionality;

import kotlin.jvm.internal.Intrinsics;

public final class EventsWidgetProvider extends BaseEventsWidgetProvider {
    public static final Companion Companion = new Companion();

    @Override
    public void onReceive(Context ctx, Intent intent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The base call runs first, so injection is complete before the action is inspected.
        super.onReceive(ctx, intent);
        String action = intent.getAction();
        if (action != null) {
            switch(action) {
                case "action_open_app_alarms":
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // receiver context, which has no task of its own.
                    ctx.startActivity(new Intent(ctx, SplashActivity.class)
                            .putExtra("arg_view_functionality", Functionality.ALARMS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
            }
        }
    }

    @Override
    public void onUpdate(Context ctx, AppWidgetManager appWidgetManager, int[] widgetIds) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(widgetIds, "widgetIds");
        for (int id : widgetIds) {
            RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.widget_events);
            Intent adapterIntent = new Intent(ctx, EventsWidgetService.class);
            views.setRemoteAdapter(R.id.listView, adapterIntent);
            Intent clickIntent = new Intent(ctx, EventsWidgetProvider.class)
                    .setAction("action_open_app_alarms");
            // With request code 0 and the same intent for every id, all events widgets share one
            // PendingIntent. On Android S and later, FLAG_MUTABLE lets list rows merge their
            // fill-in intents into it, and older versions only get FLAG_UPDATE_CURRENT.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    ctx,
                    0,
                    clickIntent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                            : PendingIntent.FLAG_UPDATE_CURRENT
            );
            // Rows in the list have no PendingIntent of their own; any fill-in intent a row sets
            // is merged into this broadcast when that row is tapped.
            views.setPendingIntentTemplate(R.id.listView, pendingIntent);
            // Fallback view for empty lists and full-widget tap.
            views.setEmptyView(R.id.listView, R.id.widget_empty);
            // Reusing the template intent here means a tap outside any row, or on the empty view,
            // also opens alarms.
            views.setOnClickPendingIntent(android.R.id.background, pendingIntent);
            appWidgetManager.updateAppWidget(id, views);
        }
        super.onUpdate(ctx, appWidgetManager, widgetIds);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
