/*
 * Stateless singleton used by a component container: a(components) fetches the i_2 entry from
 * components and returns a new d_2 built from it.
 */
package face;

import b8.e_2;
import b8.h_2;

import com.google.mlkit.vision.face.internal.d_2;

import ha.i_2;

public final class FaceDetectorRegistrar implements h_2 {
    public static final FaceDetectorRegistrar INSTANCE = new FaceDetectorRegistrar();

    private FaceDetectorRegistrar() {}

    @Override
    public final Object a(e_2 components) {
        return new d_2(components.a(i_2.class));
    }
}
