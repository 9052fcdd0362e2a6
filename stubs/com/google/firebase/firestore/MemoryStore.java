// Stand-in for the Firestore backend: firebase-firestore is not served. This in-process store keeps the
// documents the app writes (by path, as plain values), applies writes atomically, answers reads and queries
// from them and tells snapshot listeners about every change, on the main thread as Firestore does.
// Nothing is stored outside the process and nothing is preset.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class MemoryStore {

    /** One write of a commit; data holds plain values (with FieldValue sentinels). */
    static final class Write {
        enum Kind { SET, MERGE, UPDATE, DELETE }

        final Kind kind;
        final String path;
        final Map<String, Object> data;
        final List<String> fieldMask;

        Write(Kind kind, String path, Map<String, Object> data, List<String> fieldMask) {
            this.kind = kind;
            this.path = path;
            this.data = data;
            this.fieldMask = fieldMask;
        }
    }

    /** A query: the documents directly in one collection, filtered by field equality. */
    static final class Filter {
        final String field;
        final Object value;

        Filter(String field, Object value) {
            this.field = field;
            this.value = value;
        }
    }

    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Listener<?>> listeners = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();

    // ---------------------------------------------------------------- reads

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : copyMap(data);
    }

    synchronized LinkedHashMap<String, Map<String, Object>> query(String collection, List<Filter> filters) {
        LinkedHashMap<String, Map<String, Object>> out = new LinkedHashMap<>();
        String prefix = collection + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.tailMap(prefix, true).entrySet()) {
            String path = e.getKey();
            if (!path.startsWith(prefix)) break;
            if (path.indexOf('/', prefix.length()) >= 0) continue;
            if (matches(e.getValue(), filters)) out.put(path, copyMap(e.getValue()));
        }
        return out;
    }

    private static boolean matches(Map<String, Object> data, List<Filter> filters) {
        for (Filter f : filters) {
            Object[] found = lookup(data, f.field);
            if (found == null || !sameValue(found[0], f.value)) return false;
        }
        return true;
    }

    private static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    String newId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(20);
        for (int i = 0; i < 20; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    // ---------------------------------------------------------------- writes

    /** Applies all writes or none; throws when one cannot apply (update of a missing document). */
    void commit(List<Write> writes) throws FirebaseFirestoreException {
        // Writes land synchronously on the calling thread under this lock, so the next read sees
        // them at once; Firestore applies them to its local cache and sends them to the server in
        // the background.
        synchronized (this) {
            Map<String, Map<String, Object>> staged = new HashMap<>();
            for (Write w : writes) {
                Map<String, Object> current = staged.containsKey(w.path) ? staged.get(w.path) : documents.get(w.path);
                staged.put(w.path, apply(w, current == null ? null : copyMap(current)));
            }
            for (Map.Entry<String, Map<String, Object>> e : staged.entrySet()) {
                if (e.getValue() == null) documents.remove(e.getKey());
                else documents.put(e.getKey(), e.getValue());
            }
            for (Listener<?> l : listeners) l.check();
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> apply(Write w, Map<String, Object> current) throws FirebaseFirestoreException {
        switch (w.kind) {
            case DELETE:
                return null;
            case SET: {
                Map<String, Object> out = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : w.data.entrySet()) {
                    putPath(out, Arrays.asList(e.getKey()), e.getValue());
                }
                return out;
            }
            case MERGE: {
                Map<String, Object> out = current == null ? new LinkedHashMap<>() : current;
                if (w.fieldMask == null) {
                    merge(out, w.data);
                } else {
                    for (String field : w.fieldMask) {
                        Object[] found = lookup(w.data, field);
                        if (found == null) {
                            throw new FirebaseFirestoreException("Field '" + field
                                    + "' is specified in your field mask but missing from your input data.",
                                    FirebaseFirestoreException.Code.INVALID_ARGUMENT);
                        }
                        putPath(out, split(field), found[0]);
                    }
                }
                return out;
            }
            case UPDATE: {
                if (current == null) {
                    throw new FirebaseFirestoreException("No document to update: " + w.path,
                            FirebaseFirestoreException.Code.NOT_FOUND);
                }
                for (Map.Entry<String, Object> e : w.data.entrySet()) {
                    putPath(current, split(e.getKey()), e.getValue());
                }
                return current;
            }
            default:
                throw new IllegalStateException();
        }
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> target, Map<String, Object> data) {
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object old = target.get(e.getKey());
            if (e.getValue() instanceof Map && old instanceof Map) {
                merge((Map<String, Object>) old, (Map<String, Object>) e.getValue());
            } else {
                putPath(target, Arrays.asList(e.getKey()), e.getValue());
            }
        }
    }

    /** Puts a value at a field path, making maps on the way; applies FieldValue transforms. */
    @SuppressWarnings("unchecked")
    private static void putPath(Map<String, Object> target, List<String> path, Object value) {
        Map<String, Object> map = target;
        for (int i = 0; i < path.size() - 1; i++) {
            Object next = map.get(path.get(i));
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                map.put(path.get(i), next);
            }
            map = (Map<String, Object>) next;
        }
        String key = path.get(path.size() - 1);
        map.put(key, resolve(map.get(key), value));
    }

    @SuppressWarnings("unchecked")
    private static Object resolve(Object old, Object value) {
        if (value instanceof FieldValue.ArrayTransform) {
            FieldValue.ArrayTransform t = (FieldValue.ArrayTransform) value;
            List<Object> out = old instanceof List ? new ArrayList<>((List<Object>) old) : new ArrayList<>();
            for (Object element : t.elements) {
                Object plain = Mapper.serialize(element);
                if (t.union) {
                    if (!out.contains(plain)) out.add(plain);
                } else {
                    while (out.remove(plain)) { /* removes every equal element */ }
                }
            }
            return out;
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                out.put(e.getKey(), resolve(null, e.getValue()));
            }
            return out;
        }
        if (value instanceof FieldValue) {
            throw new IllegalArgumentException("Unsupported field value " + value);
        }
        return Mapper.copy(value);
    }

    /** {value} at the dotted field path, or null when it is absent. */
    @SuppressWarnings("unchecked")
    private static Object[] lookup(Map<String, Object> data, String field) {
        Object current = data;
        for (String part : split(field)) {
            if (!(current instanceof Map) || !((Map<String, Object>) current).containsKey(part)) return null;
            current = ((Map<String, Object>) current).get(part);
        }
        return new Object[]{current};
    }

    private static List<String> split(String field) {
        return Arrays.asList(field.split("\\."));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copyMap(Map<String, Object> data) {
        return (Map<String, Object>) Mapper.copy(data);
    }

    // ---------------------------------------------------------------- listeners

    /** A snapshot listener; it hears the current state, then every change of it. */
    abstract class Listener<T> implements ListenerRegistration {
        private final EventListener<T> callback;
        private Object last;
        private boolean delivered;
        private volatile boolean removed;

        Listener(EventListener<T> callback) {
            this.callback = callback;
        }

        /** The state this listener watches, as plain values. */
        abstract Object state();

        abstract T snapshot(Object state);

        /** Called with the store locked: posts the state when it changed since the last post. */
        void check() {
            Object now = state();
            if (delivered && Objects.equals(now, last)) return;
            delivered = true;
            last = now;
            final T snapshot = snapshot(now);
            new Handler(Looper.getMainLooper()).post(() -> {
                // The error argument is always null here, whereas Firestore can deliver a
                // FirebaseFirestoreException to the listener, for example when permission is
                // denied.
                if (!removed) callback.onEvent(snapshot, null);
            });
        }

        @Override
        public void remove() {
            removed = true;
            listeners.remove(this);
        }
    }

    <T> ListenerRegistration listen(Listener<T> listener) {
        synchronized (this) {
            listeners.add(listener);
            listener.check();
        }
        return listener;
    }
}
