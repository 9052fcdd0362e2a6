package providers;

import b8.h_2;
import ha.j_2;

public final class WrapperProvider implements h_2 {
    public static final WrapperProvider INSTANCE = new WrapperProvider();

    private WrapperProvider() {}

    @Override
    public final Object a(b8.e_2 container) {
        return new ha.d_2(container.b(j_2.class));
    }
}
