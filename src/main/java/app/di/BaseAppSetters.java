/*
 * Static setters that each assign one field of the given BaseApp: the alarm scheduler, the bed
 * time scheduler or the remote component. The value is stored without any check, so a null
 * argument is stored as it is.
 */
package app.di;

import com.mk.awake.bases.BaseApp;
import com.mk.awake.util.RemoteComponent;

import schedule.AlarmScheduler;
import schedule.BedTimeScheduler;

public final class BaseAppSetters {
    public static void setPrimaryService(BaseApp app, AlarmScheduler alarmScheduler) {
        app.alarmScheduler = alarmScheduler;
    }

    public static void setSecondaryService(BaseApp app, BedTimeScheduler bedTimeScheduler) {
        app.bedTimeScheduler = bedTimeScheduler;
    }

    public static void setPreferences(BaseApp app, RemoteComponent remote) {
        app.remote = remote;
    }
}
