package providers;

import b8.h_2;
import ha.i_2;
import ia.b_2;

/**
 * Holds no state, so the one shared INSTANCE serves every call.
 */
public final class RepositoryProvider implements h_2 {
    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    private RepositoryProvider() {}

    @Override
    public final Object a(b8.e_2 container) {
        return new b_2(container.a(i_2.class));
    }
}
