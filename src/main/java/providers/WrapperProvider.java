/*
 * Firebase component factory that builds an ExecutorSelector from a Provider of MlKitThreadPool,
 * obtained with getProvider. It passes the Provider handle itself, not a pool instance resolved at
 * creation time.
 */
package providers;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

public final class WrapperProvider implements ComponentFactory {
    public static final WrapperProvider INSTANCE = new WrapperProvider();

    private WrapperProvider() {}

    @Override
    public final Object create(ComponentContainer container) {
        return new com.google.mlkit.common.sdkinternal.ExecutorSelector(container.getProvider(MlKitThreadPool.class));
    }
}
