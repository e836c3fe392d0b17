/*
 * Unregisters one Listener. Under Registry.lock it sets Registry.singleListeners to the result of
 * removing that listener, then calls Registry.update.
 */
package app.subscriptions;

import callbacks.Listener;
import collections.CollectionOps;
import common.VoidResult;

public final class ListDisposable implements Disposable {
    public final Listener listener;

    public ListDisposable(final Listener listener) { this.listener = listener; }

    @Override
    public final void dispose() {
        final Listener singleListener = this.listener;
        synchronized (Registry.lock) {
            Registry.singleListeners = CollectionOps.without((Iterable)Registry.singleListeners, singleListener);
            final VoidResult result = VoidResult.INSTANCE;
        }
        // Runs after the lock is released, so update never executes while Registry.lock is held
        // here.
        Registry.update();
    }
}
