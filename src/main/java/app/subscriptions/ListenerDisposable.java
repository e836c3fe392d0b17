/*
 * Unregisters one BiListener by reassigning Registry.pairListeners, under Registry.lock, to the
 * list without it. Unlike the single-listener case, it calls no Registry.update afterwards.
 */
package app.subscriptions;

import callbacks.BiListener;
import collections.CollectionOps;
import common.VoidResult;

public final class ListenerDisposable implements Disposable {
    public final BiListener listener;

    public ListenerDisposable(final BiListener listener) { this.listener = listener; }

    @Override
    public final void dispose() {
        final BiListener biListener = this.listener;
        synchronized (Registry.lock) {
            // Doing the read and reassignment inside the lock stops concurrent dispose calls from
            // overwriting each other's removals.
            Registry.pairListeners = CollectionOps.without((Iterable)Registry.pairListeners, biListener);
            final VoidResult result = VoidResult.INSTANCE;
        }
    }
}
