/*
 * Stand-in for Cloud Firestore's CollectionReference (firebase-firestore is not served here): names
 * the documents of one collection in the in-memory store of FirebaseFirestore.
 */
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        // The path is not checked here; Firestore rejects an invalid document path.
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
