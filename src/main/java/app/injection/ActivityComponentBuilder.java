/*
 * A chained builder: pass the Activity to setActivity first, then call build to get the Hilt
 * ActivityComponent.
 */
package app.injection;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

public interface ActivityComponentBuilder {
    ActivityComponentBuilder setActivity(
            Activity activity);

    ActivityComponent build();
}
