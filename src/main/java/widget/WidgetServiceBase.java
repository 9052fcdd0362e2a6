/*
 * Abstract RemoteViewsService base declaring a nested interface whose getFactory returns a
 * FirebaseRepository.
 */
package widget;

import android.widget.RemoteViewsService;

import app.firebase.FirebaseRepository;

public abstract class WidgetServiceBase extends RemoteViewsService {
    public interface ViewsFactoryProvider {
        FirebaseRepository getFactory();
    }
}
