package alarms;

import app.alarms.ui.AlarmsFragment;

/**
 * The fragment component is cast to this type to inject AlarmsFragment.
 */
public interface AlarmsFragmentComponent {
    void inject(AlarmsFragment alarmsFragment);
}
