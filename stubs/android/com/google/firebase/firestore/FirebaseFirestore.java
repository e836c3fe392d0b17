/*
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, which the registry does not
 * serve): an in-memory document store for this process, with snapshot listeners. Nothing is sent
 * to or read from a server, so documents live only as long as the process.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Timestamp;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Document fields by document path ("collection/id"). */
    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized DocumentSnapshot snapshot(String path) {
        return new DocumentSnapshot(documents.get(path));
    }

    synchronized Map<String, Object> fields(String path) {
        return documents.get(path);
    }

    /** Stores the fields (already converted) and tells every listener of the document. */
    void write(String path, Map<String, Object> fields) {
        List<EventListener<DocumentSnapshot>> targets;
        DocumentSnapshot snapshot;
        synchronized (this) {
            documents.put(path, fields);
            snapshot = new DocumentSnapshot(fields);
            List<EventListener<DocumentSnapshot>> registered = listeners.get(path);
            targets = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
        }
        for (EventListener<DocumentSnapshot> listener : targets) deliver(path, listener, snapshot);
    }

    ListenerRegistration listen(String path, EventListener<DocumentSnapshot> listener) {
        synchronized (this) {
            List<EventListener<DocumentSnapshot>> registered = listeners.get(path);
            if (registered == null) listeners.put(path, registered = new ArrayList<>());
            registered.add(listener);
        }
        // Like the real client, a new listener first gets the current state of the document.
        deliver(path, listener, snapshot(path));
        return () -> {
            synchronized (FirebaseFirestore.this) {
                List<EventListener<DocumentSnapshot>> registered = listeners.get(path);
                if (registered != null) registered.remove(listener);
            }
        };
    }

    /** Events arrive on the main thread, and not after the listener was removed. */
    private void deliver(String path, EventListener<DocumentSnapshot> listener, DocumentSnapshot snapshot) {
        mainHandler.post(() -> {
            boolean registered;
            synchronized (this) {
                List<EventListener<DocumentSnapshot>> current = listeners.get(path);
                registered = current != null && current.contains(listener);
            }
            if (registered) listener.onEvent(snapshot, null);
        });
    }

    /**
     * Converts a value the way Firestore stores it: whole numbers become Long, decimals Double,
     * Date a Timestamp, lists ArrayList, maps and objects (by their getters) HashMap.
     */
    static Object encode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof Timestamp || value instanceof FieldValue) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Date) return new Timestamp((Date) value);
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Collection) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) list.add(encode(element));
            return list;
        }
        HashMap<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys that are not strings become strings here; Firestore throws on them.
                map.put(String.valueOf(entry.getKey()), encode(entry.getValue()));
            }
            return map;
        }
        // Any other value, an array included, becomes a map of its getters here, with annotations
        // ignored; Firestore's mapper rejects arrays and also writes public fields.
        for (Method method : value.getClass().getMethods()) {
            String name = method.getName();
            if (method.getParameterTypes().length != 0 || Modifier.isStatic(method.getModifiers())
                    || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String property;
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) {
                property = name.substring(2);
            } else {
                continue;
            }
            try {
                map.put(Character.toLowerCase(property.charAt(0)) + property.substring(1),
                        encode(method.invoke(value)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not read property " + property + " of " + value.getClass(), e);
            }
        }
        return map;
    }

    /** A deep copy, so what a reader changes does not change the store. */
    static Object copy(Object value) {
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) list.add(copy(element));
            return list;
        }
        return value;
    }
}
