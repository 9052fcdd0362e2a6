package providers;

import b8.h_2;
import ha.j_2;

public final class ModelProvider implements h_2 {
    public static final ModelProvider INSTANCE = new ModelProvider();

    private ModelProvider() {}

    @Override
    public final Object a(b8.e_2 container) {
        return new j_2();
    }
}
