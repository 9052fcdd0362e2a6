/*
 * Firebase component factory that resolves the MlKitContext from the container and wraps it in a
 * ModelFileHelper. Each create call yields a new helper over that context.
 */
package providers;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;

public final class RepositoryProvider implements ComponentFactory {
    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    private RepositoryProvider() {}

    @Override
    public final Object create(ComponentContainer container) {
        return new ModelFileHelper(container.get(MlKitContext.class));
    }
}
