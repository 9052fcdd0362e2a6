/*
 * Singleton factory that builds a ga.c_2.a_2 from ga.a_2.class and the container's b result for
 * fa.a_2.
 */
package providers;

import b8.h_2;

public final class NestedProvider implements h_2 {
    public static final NestedProvider INSTANCE = new NestedProvider();

    private NestedProvider() {}

    @Override
    public final Object a(b8.e_2 container) {
        return new ga.c_2.a_2(ga.a_2.class, container.b(fa.a_2.class));
    }
}
