/*
 * Both setters assign directly and check nothing, so a null scheduler is stored as given.
 */
package com.mk.awake.util;

import schedule.AlarmScheduler;
import schedule.BedTimeScheduler;

// Sets the injected dependencies on a RecoverReceiver
public final class RecoverReceiverBinder {
    public static void injectAlarmScheduler(RecoverReceiver receiver, AlarmScheduler alarmScheduler) {
        receiver.alarmScheduler = alarmScheduler;
    }

    public static void injectBedTimeScheduler(RecoverReceiver receiver, BedTimeScheduler bedTimeScheduler) {
        receiver.bedTimeScheduler = bedTimeScheduler;
    }
}
