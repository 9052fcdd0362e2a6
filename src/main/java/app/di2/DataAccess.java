/*
 * Supplies system services and Room databases to dependency setup. Each database getter builds a
 * new RoomDatabase on its own file, and each DAO getter takes that database and returns its DAO,
 * so getting a DAO starts with building its database. Nothing here is cached, so callers must keep
 * one database object per file themselves.
 */
package app.di2;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import androidx.room.Room;

import com.mk.awake.data.room.CanceledAlarmsDB;
import com.mk.awake.data.room.StopwatchesDB;
import com.mk.awake.data.room.TimersDB;
import com.mk.awake.data.room.events.EventsDB;

import dao.CanceledAlarmDao;
import dao.StopwatchDao;
import dao.TimerDao;

import events.EventDao;

/**
 * System services and the app's local databases, one database file each.
 */
public final class DataAccess {
    /**
     * The single shared instance; the private constructor keeps others from being made.
     */
    public static final DataAccess INSTANCE = new DataAccess();

    private DataAccess() {
    }

    public final AlarmManager alarmManager(Context context) {
        // The cast holds because this service name returns the AlarmManager type, as the
        // notification name below returns NotificationManager.
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public final NotificationManager notificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final CanceledAlarmsDB canceledAlarmsDb(Context context) {
        // Each call opens a new database object for the same file. This builder does not allow
        // main-thread queries, so Room rejects queries made on the main thread.
        return Room.databaseBuilder(context, CanceledAlarmsDB.class, "canceled_alarms.db").build();
    }

    public final CanceledAlarmDao canceledAlarmDao(CanceledAlarmsDB database) {
        return database.getCanceledAlarmDao();
    }

    public final TimersDB timersDb(Context context) {
        return Room.databaseBuilder(context, TimersDB.class, "timers.db").build();
    }

    public final TimerDao timersDao(TimersDB database) {
        return database.getTimerDao();
    }

    public final StopwatchesDB stopwatchesDb(Context context) {
        return Room.databaseBuilder(context, StopwatchesDB.class, "stopwatches.db").build();
    }

    public final StopwatchDao stopwatchesDao(StopwatchesDB database) {
        return database.getStopwatchDao();
    }

    public final EventsDB eventsDb(Context context) {
        return Room.databaseBuilder(context, EventsDB.class, "events.db").build();
    }

    public final EventDao eventsDao(EventsDB database) {
        return database.getEventDao();
    }
}
