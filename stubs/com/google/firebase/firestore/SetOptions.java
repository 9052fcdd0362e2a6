// Stand-in for com.google.firebase.firestore.SetOptions: firebase-firestore is not served; the in-process
// document store merges with it as Firestore does.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public final class SetOptions {
    /** null: merge every given field; else only these field paths. */
    final List<String> fieldMask;

    private SetOptions(List<String> fieldMask) {
        this.fieldMask = fieldMask;
    }

    @NonNull
    public static SetOptions merge() {
        return new SetOptions(null);
    }

    @NonNull
    public static SetOptions mergeFields(@NonNull String... fields) {
        return new SetOptions(Arrays.asList(fields));
    }
}
