/*
 * Lists each widget kind with its provider class, root layout, optional item layout and the
 * collection view ids that a data refresh must notify. WidgetUpdater.update reads a constant,
 * calls notifyDataChanged once per id in remoteAdapters, then broadcasts ACTION_APPWIDGET_UPDATE
 * to the provider.
 */
package com.mk.awake.widgets;

import com.mk.awake.R;
import com.mk.awake.widgets.clocks.ClocksWidgetProvider;
import com.mk.awake.widgets.events.EventsWidgetProvider;
import com.mk.awake.widgets.time.TimeWidgetProvider;
import com.mk.awake.widgets.timers.TimersWidgetProvider;

public enum WidgetType {
    CLOCKS(ClocksWidgetProvider.class, R.layout.widget_clocks, Integer.valueOf(R.layout.widget_clocks_item), R.id.gridView),
    TIMERS(TimersWidgetProvider.class, R.layout.widget_timers, Integer.valueOf(R.layout.widget_timers_item), R.id.gridView),
    EVENTS(EventsWidgetProvider.class, R.layout.widget_events, Integer.valueOf(R.layout.widget_events_item), R.id.listView),
    /**
     * TIME has no item layout and an empty adapter array, so update sends it only the update
     * broadcast.
     */
    TIME(TimeWidgetProvider.class, R.layout.widget_time, null, new int[0]);

    private final Class<?> provider;
    private final int layoutId;
    private final Integer itemId;
    private final int[] remoteAdapters;

    /**
     * Модель виджета.
     *
     * @constructor Конструктор моедли виджета.
     * @property provider @link Provider класс провайдера.
     * @property layout Идентификатор разметки виджета.
     * @property item Идентификатор элемента.
     */
    WidgetType(final Class<?> provider, final int layout, final Integer item, final int... adapters) {
        this.provider = provider;
        this.layoutId = layout;
        this.itemId = item;
        this.remoteAdapters = adapters;
    }

    public final Integer getItemId() {
        return itemId;
    }

    public final int getLayoutId() {
        return layoutId;
    }

    public final Class<?> getProvider() {
        return provider;
    }

    /**
     * Returns the stored array itself, so a caller that changes it changes the constant for every
     * later use.
     */
    public final int[] getRemoteAdapters() {
        return remoteAdapters;
    }
}
