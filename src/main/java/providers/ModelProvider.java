/*
 * Firebase component factory that returns a new MlKitThreadPool on each create call. It reads
 * nothing from the container, since the pool's constructor takes no arguments.
 */
package providers;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

public final class ModelProvider implements ComponentFactory {
    public static final ModelProvider INSTANCE = new ModelProvider();

    private ModelProvider() {}

    @Override
    public final Object create(ComponentContainer container) {
        return new MlKitThreadPool();
    }
}
