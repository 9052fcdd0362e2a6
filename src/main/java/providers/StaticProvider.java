/*
 * Firebase component factory that returns Cleaner.create() on each call and reads nothing from the
 * container.
 */
package providers;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class StaticProvider implements ComponentFactory {
    public static final StaticProvider INSTANCE = new StaticProvider();

    private StaticProvider() {}

    @Override
    public final Object create(ComponentContainer container) {
        return com.google.mlkit.common.sdkinternal.Cleaner.create();
    }
}
