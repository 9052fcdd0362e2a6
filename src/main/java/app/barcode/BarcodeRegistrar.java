package app.barcode;

import b8.e_2;
import b8.h_2;

import ha.i_2;

/**
 * Registered as a factory: builds the barcode component from the container's i_2 entry.
 */
public final class BarcodeRegistrar implements h_2 {
    /**
     * The only instance, since the constructor is private.
     */
    public static final BarcodeRegistrar instance = new BarcodeRegistrar();

    private BarcodeRegistrar() {
    }

    @Override // b8.h_2
    public final Object a(e_2 container) {
        return new com.google.mlkit.vision.barcode.internal.e_2(container.a(i_2.class));
    }
}
