package providers;

import b8.h_2;

public final class DependentProvider implements h_2 {
    public static final DependentProvider INSTANCE = new DependentProvider();

    private DependentProvider() {}

    @Override
    public final Object a(b8.e_2 container) {
        return new ha.b_2(container.a(ha.a_2.class));
    }
}
