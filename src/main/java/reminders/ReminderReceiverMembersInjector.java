/*
 * Assigns a ReminderNotifications to a ReminderReceiver's field from another package, so that
 * field has to stay public.
 */
package reminders;

import com.mk.awake.alarm_reminders.ReminderReceiver;

/**
 * Writes the receiver's injected field.
 */
public final class ReminderReceiverMembersInjector {
    public static void injectReminderNotifications(ReminderReceiver instance, ReminderNotifications notifications) {
        instance.notifications = notifications;
    }
}
