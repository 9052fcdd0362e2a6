/*
 * Receives scheduled reminder broadcasts and shows the matching notification. IntentFactory stores
 * a reminder's type name under the "arg_reminder_id" extra. onReceive reads it back, turns it into
 * an AlarmType and picks one of three ReminderNotifications calls, passing the same string along.
 */
package com.mk.awake.alarm_reminders;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.mk.awake.bases.BaseApp;

import schedule.AlarmType;
import schedule.ReminderSchedule;

import kotlin.jvm.internal.Intrinsics;

import reminders.BaseReceiver;
import reminders.ReminderNotifications;

public final class ReminderReceiver extends BaseReceiver {

    /**
     * Single shared factory; its private constructor makes this the only instance.
     */
    public static final IntentFactory factory = new IntentFactory();

    public ReminderNotifications notifications;

    public final ReminderNotifications getNotifications() {
        ReminderNotifications reminderNotifications = notifications;
        if (reminderNotifications != null) return reminderNotifications;
        // Throws when notifications was never assigned, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("notifications");
        return null;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        super.onReceive(ctx, intent);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        if (intent != null) handleIntent(intent);
    }

    private final void handleIntent(Intent intent) {
        String it;
        BaseBundle extras = intent.getExtras();
        if (extras == null) return;
        it = extras.getString("arg_reminder_id");
        if (it == null) return;
        // valueOf throws IllegalArgumentException for any name that is not an AlarmType constant.
        // For example, "NO_ALARMS" leads to showNoAlarms("NO_ALARMS").
        AlarmType type = AlarmType.valueOf(it);
        switch (type) {
            case NO_ALARMS:
                getNotifications().showNoAlarms(it);
                break;
            case NO_ALARMS_ON_WEEKDAYS:
                getNotifications().showNoAlarmsOnWeekdays(it);
                break;
            case NO_ALARMS_ON_WEEKEND:
                getNotifications().showNoAlarmsOnWeekend(it);
                break;
            // Any other type shows no notification.
            default:
                break;
        }
    }

    public static final class IntentFactory {
        private IntentFactory() {
        }

        public final Intent createIntent(ReminderSchedule reminder) {
            Intrinsics.checkNotNullParameter(reminder, "reminder");
            Intent intent = new Intent(BaseApp.Companion.getCtx(), ReminderReceiver.class);
            // getTypeName must yield an AlarmType constant name, or handleIntent will reject the
            // intent when it arrives.
            intent.putExtra("arg_reminder_id", reminder.getTypeName());
            return intent;
        }
    }
}
