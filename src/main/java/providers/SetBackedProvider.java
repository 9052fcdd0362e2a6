/*
 * Firebase component factory that gathers the RemoteModelManagerRegistration entries the container
 * provides into a set. It then builds a RemoteModelManager from that set on each create call.
 */
package providers;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class SetBackedProvider implements ComponentFactory {
    public static final SetBackedProvider INSTANCE = new SetBackedProvider();

    private SetBackedProvider() {}

    @Override
    public final Object create(ComponentContainer container) {
        Set set = container.setOf(com.google.mlkit.common.model.RemoteModelManager.RemoteModelManagerRegistration.class);
        return new com.google.mlkit.common.model.RemoteModelManager(set);
    }
}
