/*
 * Keeps a ContextWrapper, typed as a plain Context, in a final field set once.
 */
package app.context;

import android.content.Context;

import android.content.ContextWrapper;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(ContextWrapper context) {
        this.context = context;
    }
}
