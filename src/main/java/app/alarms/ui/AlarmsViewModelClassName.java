package app.alarms.ui;

/**
 * Key of AlarmsViewModel in the Hilt view model map: its fully qualified class name.
 */
public final class AlarmsViewModelClassName {
    private AlarmsViewModelClassName() {
    }

    public static String getClassName() {
        return "com.mk.awake.alarms.AlarmsViewModel";
    }
}
