/*
 * Stand-in for Cloud Firestore's FieldValue (firebase-firestore is not served here): the array
 * transforms that DocumentReference.update applies to a field of the in-memory store.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public abstract class FieldValue {
    FieldValue() {
    }

    abstract Object applyTo(Object current);

    /** Adds each element that the array does not hold yet; a field that is no array becomes one. */
    public static FieldValue arrayUnion(Object... elements) {
        List<Object> added = encodeAll(elements);
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                ArrayList<Object> list = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                for (Object element : added) {
                    if (!list.contains(element)) list.add(element);
                }
                return list;
            }
        };
    }

    /** Removes every element equal to one of the given ones; a field that is no array becomes empty. */
    public static FieldValue arrayRemove(Object... elements) {
        List<Object> removed = encodeAll(elements);
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                ArrayList<Object> list = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                list.removeAll(removed);
                return list;
            }
        };
    }

    private static List<Object> encodeAll(Object[] elements) {
        List<Object> list = new ArrayList<>();
        for (Object element : elements) list.add(FirebaseFirestore.encode(element));
        return list;
    }
}
