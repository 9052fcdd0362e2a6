package reminders;

import com.mk.awake.alarm_reminders.ReminderReceiver;

/**
 * The application component is cast to this type to inject ReminderReceiver.
 */
public interface ReminderReceiverInjector {
    void inject(ReminderReceiver reminderReceiver);
}
