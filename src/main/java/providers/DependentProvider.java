/*
 * Firebase component factory that builds an ML Kit CloseGuard.Factory around the Cleaner resolved
 * from the component container, served through a single INSTANCE.
 */
package providers;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class DependentProvider implements ComponentFactory {
    public static final DependentProvider INSTANCE = new DependentProvider();

    private DependentProvider() {}

    @Override
    public final Object create(ComponentContainer container) {
        return new com.google.mlkit.common.sdkinternal.CloseGuard.Factory(container.get(com.google.mlkit.common.sdkinternal.Cleaner.class));
    }
}
