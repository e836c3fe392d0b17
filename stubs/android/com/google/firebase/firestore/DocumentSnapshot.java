/*
 * Stand-in for Cloud Firestore's DocumentSnapshot (firebase-firestore is not served here): the
 * fields of one document of the in-memory store at the time it was read.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> fields;

    DocumentSnapshot(Map<String, Object> fields) {
        this.fields = fields;
    }

    public boolean exists() {
        return fields != null;
    }

    /** A fresh copy of the fields, or null when the document does not exist. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return fields == null ? null : (Map<String, Object>) FirebaseFirestore.copy(fields);
    }
}
