// Stand-in for com.google.firebase.firestore.Query: firebase-firestore is not served; queries of the
// in-process document store (see FirebaseFirestore), in document id order as Firestore answers them.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers equality queries from the in-process store: each whereEqualTo copies the filter list
 * into a new Query, and get returns a Task already complete on return, unlike Firestore, whose get
 * may complete later.
 */
public class Query {

    final FirebaseFirestore firestore;
    final String path;
    final List<MemoryStore.Filter> filters;

    Query(FirebaseFirestore firestore, String path, List<MemoryStore.Filter> filters) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, @Nullable Object value) {
        List<MemoryStore.Filter> more = new ArrayList<>(filters);
        more.add(new MemoryStore.Filter(field, Mapper.serialize(value)));
        return new Query(firestore, path, more);
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(snapshot(firestore.store.query(path, filters)));
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        MemoryStore store = firestore.store;
        return store.listen(store.new Listener<QuerySnapshot>(listener) {
            @Override
            Object state() {
                return store.query(path, filters);
            }

            @SuppressWarnings("unchecked")
            @Override
            QuerySnapshot snapshot(Object state) {
                return Query.this.snapshot((LinkedHashMap<String, Map<String, Object>>) state);
            }
        });
    }

    private QuerySnapshot snapshot(LinkedHashMap<String, Map<String, Object>> documents) {
        List<QueryDocumentSnapshot> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            list.add(new QueryDocumentSnapshot(new DocumentReference(firestore, e.getKey()), e.getValue()));
        }
        return new QuerySnapshot(list);
    }
}
