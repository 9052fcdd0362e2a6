// Stand-in for com.google.firebase.firestore.DocumentReference: firebase-firestore is not served; a path in
// the in-process document store (see FirebaseFirestore).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {

    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    @NonNull
    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        // The task is already complete when it returns, because it reads the in-process store,
        // whereas Firestore reads from its server or local cache in the background; a missing
        // document gives a snapshot with null data.
        return Tasks.forResult(new DocumentSnapshot(this, firestore.store.read(path)));
    }

    @NonNull
    public Task<Void> set(@NonNull Object data) {
        return firestore.commit(Collections.singletonList(setWrite(data, null)));
    }

    @NonNull
    public Task<Void> set(@NonNull Object data, @NonNull SetOptions options) {
        return firestore.commit(Collections.singletonList(setWrite(data, options)));
    }

    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        return firestore.commit(Collections.singletonList(updateWrite(data)));
    }

    @NonNull
    public Task<Void> update(@NonNull String field, @Nullable Object value, Object... moreFieldsAndValues) {
        return firestore.commit(Collections.singletonList(updateWrite(fieldsAndValues(field, value, moreFieldsAndValues))));
    }

    @NonNull
    public Task<Void> delete() {
        return firestore.commit(Collections.singletonList(
                new MemoryStore.Write(MemoryStore.Write.Kind.DELETE, path, null, null)));
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        final DocumentReference ref = this;
        MemoryStore store = firestore.store;
        return store.listen(store.new Listener<DocumentSnapshot>(listener) {
            @Override
            Object state() {
                return store.read(path);
            }

            @SuppressWarnings("unchecked")
            @Override
            DocumentSnapshot snapshot(Object state) {
                return new DocumentSnapshot(ref, (Map<String, Object>) state);
            }
        });
    }

    // ---------------------------------------------------------------- writes for the store

    @SuppressWarnings("unchecked")
    MemoryStore.Write setWrite(Object data, SetOptions options) {
        Object plain = Mapper.serialize(data);
        if (!(plain instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object");
        }
        if (options == null) {
            return new MemoryStore.Write(MemoryStore.Write.Kind.SET, path, (Map<String, Object>) plain, null);
        }
        return new MemoryStore.Write(MemoryStore.Write.Kind.MERGE, path, (Map<String, Object>) plain, options.fieldMask);
    }

    MemoryStore.Write updateWrite(Map<String, Object> data) {
        Map<String, Object> plain = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            plain.put(e.getKey(), Mapper.serialize(e.getValue()));
        }
        return new MemoryStore.Write(MemoryStore.Write.Kind.UPDATE, path, plain, null);
    }

    static Map<String, Object> fieldsAndValues(String field, Object value, Object[] more) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        // A field name left without a value at the end of moreFieldsAndValues is silently dropped
        // here, whereas Firestore throws IllegalArgumentException for an odd number of arguments.
        for (int i = 0; i + 1 < more.length; i += 2) {
            data.put((String) more[i], more[i + 1]);
        }
        return data;
    }
}
