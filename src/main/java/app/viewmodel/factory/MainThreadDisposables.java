/*
 * Holds callbacks to be run together on the main thread. dispatch caches the main looper's thread
 * once, throws IllegalStateException on any other thread, then calls a on each callback in the
 * HashSet's unspecified order.
 */
package app.viewmodel.factory;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadDisposables implements wo.a_2 {
    public final HashSet callbacks = new HashSet();

    public final void dispatch() {
        if (a2.b_2.d == null) {
            a2.b_2.d = Looper.getMainLooper().getThread();
        }
        if (!(Thread.currentThread() == a2.b_2.d)) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            ((cp.a_2) it.next()).a();
        }
    }
}
