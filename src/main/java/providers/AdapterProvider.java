/*
 * Singleton factory whose a method builds an fa.a_2 from the i_2 instance that the container's a
 * returns.
 */
package providers;

import b8.h_2;
import ha.i_2;

public final class AdapterProvider implements h_2 {
    public static final AdapterProvider INSTANCE = new AdapterProvider();

    private AdapterProvider() {}

    @Override
    public final Object a(b8.e_2 container) {
        return new fa.a_2(container.a(i_2.class));
    }
}
