package com.mk.awake.widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import com.mk.awake.bases.BaseApp;

/**
 * Управляет обновлением виджетов.
 */
public final class WidgetUpdater {
    /**
     * Stateless singleton; the private constructor keeps INSTANCE the only instance.
     */
    public static final WidgetUpdater INSTANCE = new WidgetUpdater();

    private WidgetUpdater() {
    }

    /**
     * Отправка действия в виджет.
     *
     * @param clz Класс виджета.
     * @param action Действие.
     */
    public final void sendAction(final Class<?> clz, final String action) {
        Intent i = new Intent(BaseApp.Companion.getCtx(), clz);
        i.setAction(action);
        // AppWidgetProvider handles an update only for the widget ids given in the intent.
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(BaseApp.Companion.getCtx())
                .getAppWidgetIds(new ComponentName(BaseApp.Companion.getCtx(), clz)));
        // Вызываем через системный broadcast
        BaseApp.Companion.getCtx().sendBroadcast(i);
    }

    /**
     * Уведомление виджета об изменении данных.
     *
     * @param clz Класс виджета.
     * @param viewId Идентификатор элемента.
     */
    public final void notifyDataChanged(final Class<?> clz, final int viewId) {
        // Every placed instance of the provider is notified at once; with none placed the id array
        // is empty.
        final var aptWidgetProvider = new ComponentName(BaseApp.Companion.getCtx(), clz);
        var appWidgetManager = AppWidgetManager.getInstance(BaseApp.Companion.getCtx());
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(aptWidgetProvider);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, viewId);
    }

    /**
     * Обновляет виджет.
     *
     * @param widget {@link WidgetType Модель виджета}.
     */
    public final void update(final WidgetType widget) {
        // Collection views are notified first, then the update action is broadcast to the
        // provider. With no remote adapters only the broadcast goes out.
        for (int viewId : widget.getRemoteAdapters()) {
            INSTANCE.notifyDataChanged(widget.getProvider(), viewId);
        }
        INSTANCE.sendAction(widget.getProvider(), AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    }
}
