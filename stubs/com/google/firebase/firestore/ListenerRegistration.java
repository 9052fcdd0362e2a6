// Stand-in for com.google.firebase.firestore.ListenerRegistration: firebase-firestore is not served; returned
// by the snapshot listeners of the in-process document store.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
