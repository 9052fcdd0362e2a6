package app.barcode;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitContext;

/**
 * Registered as a factory: builds the barcode component from the container's MlKitContext entry.
 */
public final class BarcodeRegistrar implements ComponentFactory<Object> {
    /**
     * The only instance, since the constructor is private.
     */
    public static final BarcodeRegistrar instance = new BarcodeRegistrar();

    private BarcodeRegistrar() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        return new com.google.mlkit.vision.barcode.internal.zzi(container.get(MlKitContext.class));
    }
}
