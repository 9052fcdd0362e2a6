/*
 * Holds a final barcode-format bitmask and an Executor, assembled through the nested Builder and
 * compared by value, so equal option sets also hash alike.
 */
package barcode;

import java.util.Objects;

import java.util.concurrent.Executor;

public class BarcodeScannerOptions {

    private final int barcodeFormats;

    private final Executor executor;

    public static class Builder {

        private int barcodeFormats;

        private Executor executor;

        public Builder() {
            // The format mask starts at 0, with no bits set.
            barcodeFormats = 0;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(barcodeFormats, executor, null);
        }

        /**
         * Replaces any earlier mask with format OR-ed with each extra value; for example format 1
         * with moreFormats 4 and 16 yields 21. A null varargs array leaves just format.
         */
        public Builder setBarcodeFormats(int format, int... moreFormats) {
            barcodeFormats = format;
            if (moreFormats != null) {
                for (int moreFormat : moreFormats) {
                    barcodeFormats = moreFormat | barcodeFormats;
                }
            }
            return this;
        }

    }

    /**
     * The accessMarker argument is not stored; build() passes null.
     */
    BarcodeScannerOptions(int barcodeFormats, Executor executor, Object accessMarker) {
        this.barcodeFormats = barcodeFormats;
        this.executor = executor;
    }

    public final int getBarcodeFormats() {
        return barcodeFormats;
    }

    public final Executor getExecutor() {
        return executor;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BarcodeScannerOptions)) {
            return false;
        }
        BarcodeScannerOptions options = (BarcodeScannerOptions) other;
        // Executors are compared with Objects.equals, so two null executors count as equal.
        return barcodeFormats == options.barcodeFormats && Objects.equals(executor, options.executor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(barcodeFormats, executor);
    }
}
