/*
 * Stand-in for Cloud Firestore's DocumentReference (firebase-firestore is not served here): reads,
 * writes and watches one document of the in-memory store of FirebaseFirestore. Writes complete at
 * once; task listeners run on the main thread as with the real client.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(firestore.snapshot(path));
    }

    /** Replaces the whole document with the fields of data (a map or an object with getters). */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        firestore.write(path, (Map<String, Object>) FirebaseFirestore.encode(data));
        return Tasks.forResult(null);
    }

    /**
     * Sets the named fields (field, value, field, value, ...); a FieldValue is applied to the
     * current value. Fails with NOT_FOUND when the document does not exist.
     */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        synchronized (firestore) {
            Map<String, Object> current = firestore.fields(path);
            if (current == null) {
                return Tasks.forException(new FirebaseFirestoreException(
                        "No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
            }
            Map<String, Object> fields = new HashMap<>(current);
            apply(fields, field, value);
            // An unpaired last field is dropped here; Firestore throws instead.
            for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
                apply(fields, (String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
            }
            firestore.write(path, fields);
        }
        return Tasks.forResult(null);
    }

    private static void apply(Map<String, Object> fields, String field, Object value) {
        // A dotted name is a literal key here; Firestore treats it as a path into nested fields.
        fields.put(field, value instanceof FieldValue
                ? ((FieldValue) value).applyTo(fields.get(field))
                : FirebaseFirestore.encode(value));
    }

    /** The listener gets the current document at once and again after every write to it. */
    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges,
                                                    EventListener<DocumentSnapshot> listener) {
        return firestore.listen(path, listener);
    }
}
