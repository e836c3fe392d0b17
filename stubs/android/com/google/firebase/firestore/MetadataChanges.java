/*
 * Stand-in for Cloud Firestore's MetadataChanges (firebase-firestore is not served here). The
 * in-memory store has no pending writes or cache, so both values behave alike.
 */
package com.google.firebase.firestore;

public enum MetadataChanges {
    EXCLUDE,
    INCLUDE
}
