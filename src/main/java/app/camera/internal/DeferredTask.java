/*
 * Runnable that performs one of two deferred actions chosen by an integer kind. Kind 0 forwards a
 * session event to a listener, and any other kind logs selected headers a stream received. The two
 * Object arguments are cast according to kind, so they must match the chosen branch.
 */
package app.camera.internal;

import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import bl.LoggedHeaders;
import bl.StreamHandler;
import cl.DebugLog;
import hp.Headers;

/**
 * Runs one of two deferred actions, chosen by {@code kind}.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object arg0;
    public final Object arg1;

    public DeferredTask(int kind, Object arg0, Object arg1) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void run() {
        // Every kind other than 0 takes the header branch, not only 1.
        switch (kind) {
        case 0:
            ((SessionManager2.Listener) arg0).onEvent((SessionEvent) arg1);
            return;
        default: {
            StreamHandler.HeaderHandler handler = (StreamHandler.HeaderHandler) arg0;
            Headers headers = (Headers) arg1;
            // When debug logging is off, no names are collected and nothing is logged.
            if (DebugLog.isEnabled()) {
                HashMap<String, String> logged = new HashMap<>();
                Set<String> names;
                // An empty header block gives an empty name set and, later, no log line.
                if (headers.size == 0) {
                    names = Collections.emptySet();
                } else {
                    HashSet<String> collected = new HashSet<>(headers.size);
                    for (int i = 0; i < headers.size; i++) {
                        // Collecting into a set means a header name repeated in the block appears
                        // once.
                        collected.add(new String(headers.nameBytes(i), 0));
                    }
                    names = Collections.unmodifiableSet(collected);
                }
                // Only headers from the known list are logged.
                for (String name : names) {
                    // Lowercasing with the English locale keeps the match against the known names
                    // independent of the device locale.
                    if (LoggedHeaders.NAMES.contains(name.toLowerCase(Locale.ENGLISH))) {
                        Headers.Marshaller marshaller = Headers.STRING_MARSHALLER;
                        BitSet allowedChars = Headers.Key.ALLOWED_CHARS;
                        logged.put(name, (String) headers.get(new Headers.TextKey<>(name, marshaller)));
                    }
                }
                // Logs only when at least one known header was present; the stream's identity
                // hash, printed in hex, tells apart streams of the same class.
                if (!logged.isEmpty()) {
                    Object[] args = new Object[2];
                    StreamHandler stream = handler.owner;
                    String simpleName = stream.getClass().getSimpleName();
                    args[0] = System.identityHashCode(stream);
                    args[1] = logged;
                    DebugLog.log(simpleName, "(%x) Stream received headers: %s", args);
                }
            }
            return;
        }
        }
    }
}
