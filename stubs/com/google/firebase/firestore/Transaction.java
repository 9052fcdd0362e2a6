// Stand-in for com.google.firebase.firestore.Transaction: firebase-firestore is not served; the in-process
// document store runs the function with the store locked and commits its writes together.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class Transaction {

    public interface Function<TResult> {
        @Nullable
        TResult apply(@NonNull Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    final List<MemoryStore.Write> writes = new ArrayList<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    @NonNull
    public DocumentSnapshot get(@NonNull DocumentReference documentRef) {
        return new DocumentSnapshot(documentRef, firestore.store.read(documentRef.path));
    }

    @NonNull
    public Transaction set(@NonNull DocumentReference documentRef, @NonNull Object data) {
        writes.add(documentRef.setWrite(data, null));
        return this;
    }

    @NonNull
    public Transaction update(@NonNull DocumentReference documentRef, @NonNull String field, @Nullable Object value,
            Object... moreFieldsAndValues) {
        writes.add(documentRef.updateWrite(DocumentReference.fieldsAndValues(field, value, moreFieldsAndValues)));
        return this;
    }
}
