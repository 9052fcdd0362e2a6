// Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot: firebase-firestore is not served; a
// document of a query answer of the in-process document store (it always exists).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        super(reference, data);
    }

    @NonNull
    @Override
    public <T> T toObject(@NonNull Class<T> valueType) {
        return Mapper.toObject(data, valueType, getId());
    }
}
