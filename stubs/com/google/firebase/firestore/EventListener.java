// Stand-in for com.google.firebase.firestore.EventListener: firebase-firestore is not served; the in-process
// document store calls it on the main thread with each new snapshot.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

public interface EventListener<T> {
    void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
