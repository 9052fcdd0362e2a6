// Stand-in for com.google.firebase.firestore.WriteBatch: firebase-firestore is not served; the in-process
// document store applies a batch's writes together, or none of them.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class WriteBatch {

    public interface Function {
        void apply(@NonNull WriteBatch batch);
    }

    private final FirebaseFirestore firestore;
    private final List<MemoryStore.Write> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    @NonNull
    public WriteBatch set(@NonNull DocumentReference documentRef, @NonNull Object data) {
        writes.add(documentRef.setWrite(data, null));
        return this;
    }

    @NonNull
    public WriteBatch set(@NonNull DocumentReference documentRef, @NonNull Object data, @NonNull SetOptions options) {
        writes.add(documentRef.setWrite(data, options));
        return this;
    }

    @NonNull
    public Task<Void> commit() {
        return firestore.commit(new ArrayList<>(writes));
    }
}
