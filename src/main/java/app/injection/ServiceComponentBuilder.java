/*
 * A chained builder: pass the Service to setService first, then call build to get the Hilt
 * ServiceComponent.
 */
package app.injection;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

public interface ServiceComponentBuilder {
    ServiceComponentBuilder setService(
            Service service);

    ServiceComponent build();
}
