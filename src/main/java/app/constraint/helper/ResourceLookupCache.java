package app.constraint.helper;

import android.util.SparseIntArray;

import java.util.HashMap;

public final class ResourceLookupCache {

    public ResourceLookupCache() {
        // The lookup tables are created but not kept.
        new SparseIntArray();
        new HashMap<>();
    }
}
