/*
 * Disposable backed by an AtomicReference: a null value means disposed. dispose() atomically swaps
 * in null and runs the previous value as a Runnable, so the action runs at most once even under
 * concurrent calls.
 */
package app.disposables;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    public ReferenceDisposable(T value) {
        super(value);
    }

    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        Object obj;
        // The get() check skips the atomic write once disposed; getAndSet then ensures only one
        // caller receives the non-null value. A value that is not a Runnable throws
        // ClassCastException after it has been cleared.
        if (get() != null && (obj = getAndSet(null)) != null) {
            ((Runnable) obj).run();
        }
    }
}
