package providers;

import b8.h_2;

import java.util.Set;

public final class SetBackedProvider implements h_2 {
    public static final SetBackedProvider INSTANCE = new SetBackedProvider();

    private SetBackedProvider() {}

    @Override
    public final Object a(b8.e_2 container) {
        Set set = container.d(ga.c_2.a_2.class);
        return new ga.c_2(set);
    }
}
