package app.context;

import android.content.Context;

import common.AlertContext;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(AlertContext context) {
        // The AlertContext is stored as a plain Context and is never copied or unwrapped.
        this.context = context;
    }
}
