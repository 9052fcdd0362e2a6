// Stand-in for com.google.firebase.firestore.FieldValue: firebase-firestore is not served; the in-process
// document store applies these array transforms to the stored value when it writes.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public abstract class FieldValue {

    FieldValue() {
    }

    static final class ArrayTransform extends FieldValue {
        final boolean union;
        final List<Object> elements;

        ArrayTransform(boolean union, Object[] elements) {
            this.union = union;
            this.elements = Arrays.asList(elements);
        }
    }

    @NonNull
    public static FieldValue arrayUnion(@NonNull Object... elements) {
        return new ArrayTransform(true, elements);
    }

    @NonNull
    public static FieldValue arrayRemove(@NonNull Object... elements) {
        return new ArrayTransform(false, elements);
    }
}
