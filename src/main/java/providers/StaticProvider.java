package providers;

import b8.h_2;

public final class StaticProvider implements h_2 {
    public static final StaticProvider INSTANCE = new StaticProvider();

    private StaticProvider() {}

    @Override
    public final Object a(b8.e_2 container) {
        return ha.a_2.a();
    }
}
