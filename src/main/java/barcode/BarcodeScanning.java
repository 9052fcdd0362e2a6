/*
 * Static entry point that turns BarcodeScannerOptions into a BarcodeScanner instance.
 */
package barcode;

import f5.r_2;

import ha.i_2;

public class BarcodeScanning {
    public static BarcodeScanner getClient(barcode.BarcodeScannerOptions options){
        r_2.k(options, "You must provide a valid BarcodeScannerOptions.");
        return i_2.c().a(com.google.mlkit.vision.barcode.internal.d_2.class).a(options);
    }
}
