package com.mk.awake.widgets.events;

import com.mk.awake.R;

/**
 * Тип события.
 *
 * @property drawableRes Ресурс иконки.
 * @property title Заголовок события.
 * @constructor Создаёт тип события.
 */
public enum EventType {
    /**
     * Each type pairs an icon drawable with a title string. Both are resource ids and must be
     * resolved through a Context before display.
     */
    ALARM_REMINDER(R.drawable.ic_reminder_alarm, R.string.event_alarm_reminder),
    ALARM(R.drawable.ic_alarm, R.string.event_alarm_rings),
    BED_TIME_REMINDER(R.drawable.ic_reminder_sleep, R.string.event_bedtime_reminder),
    BED_TIME(R.drawable.ic_bed_reminder_time, R.string.event_bedtime);

    private final int drawableRes;
    private final int titleRes;

    /**
     * Тип события.
     *
     * @property drawableRes Ресурс иконки.
     * @property title Заголовок события.
     * @constructor Создаёт тип события.
     */
    EventType(final int drawableRes, final int titleRes) {
        this.drawableRes = drawableRes;
        this.titleRes = titleRes;
    }

    public final int getDrawableRes() {
        return drawableRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }
}
