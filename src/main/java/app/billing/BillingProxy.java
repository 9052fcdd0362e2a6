/*
 * Provides an object whose onEvent takes an event name and an int and does nothing with them; the
 * static Companion only creates new instances.
 */
package app.billing;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BillingProxy {

    public BillingProxy() {
    }

    public void onEvent(String event, int i) {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BillingProxy create() {
            return new BillingProxy();
        }

    }

    public static final Companion Companion = new Companion(null);
}
