/*
 * Closing forwards to MainThreadDisposables.dispatch, so close must be called on the main thread
 * or it throws IllegalStateException.
 */
package app.viewmodel.factory;

import java.io.Closeable;

public final class ViewModelCloser implements Closeable {
    public final MainThreadDisposables disposables;

    public ViewModelCloser(MainThreadDisposables disposables) {
        this.disposables = disposables;
    }

    @Override
    public final void close() {
        disposables.dispatch();
    }
}
