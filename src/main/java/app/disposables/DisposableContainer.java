/*
 * Thread-safe container of Disposables. The backing OpenAddressingSet is created on the first add
 * and dropped on dispose. After dispose, add disposes the item at once and returns false.
 * contains() also deletes a matching entry, so remove() disposes an item only when contains()
 * found and removed it. dispose() detaches the set under the lock, disposes each member outside
 * it, then rethrows any errors.
 */
package app.disposables;

import com.google.crypto.tink.shaded.protobuf.l1_2;

import java.util.ArrayList;
import java.util.List;

import containers.DisposableCollection;
import errors.CompositeException;
import internalutil.ExceptionUtils;
import internalutil.OpenAddressingSet;

public final class DisposableContainer implements Disposable, DisposableCollection {
    public OpenAddressingSet<Disposable> disposables;
    /**
     * Volatile so the unlocked fast-path checks in add, contains and dispose see disposal done on
     * another thread.
     */
    public volatile boolean disposed;

    @Override
    public final boolean remove(Disposable disposable) {
        if (!contains(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }

    @Override
    public final boolean add(Disposable disposable) {
        // Checked again under the lock because dispose may win the race between the first check
        // and entering the block.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenAddressingSet<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new OpenAddressingSet<>();
                        this.disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when already disposed: the item is disposed here so it is not left live,
        // and false tells the caller it was not stored.
        disposable.dispose();
        return false;
    }

    @Override
    public final boolean contains(Disposable disposable) {
        OpenAddressingSet<Disposable> set;
        if (disposable == null) {
            throw new NullPointerException("Disposable item is null");
        }
        boolean found = false;
        // The null check comes first, so a null argument throws even after disposal.
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (!disposed && (set = this.disposables) != null) {
                // Linear probing lookup; the entry is removed from the set when found.
                Object[] keys = set.keys;
                int mask = set.mask;
                // The hash is scrambled, its high bits are XORed into the low bits, and the result
                // is masked to a slot index in the power-of-two table.
                int hashCode = disposable.hashCode() * -1640531527;
                int index = (hashCode ^ (hashCode >>> 16)) & mask;
                Object obj = keys[index];
                if (obj != null) {
                    if (obj.equals(disposable)) {
                        set.removeEntry(index, mask, keys);
                        found = true;
                    } else {
                        // Probes forward, wrapping with the mask (mask 15: slot 15 goes to 0),
                        // until the item is found or an empty slot shows it is absent.
                        do {
                            index = (index + 1) & mask;
                            obj = keys[index];
                            if (obj == null) {
                                break;
                            }
                        } while (!obj.equals(disposable));
                        if (obj != null) {
                            set.removeEntry(index, mask, keys);
                            found = true;
                        }
                    }
                }
                return found;
            }
            return false;
        }
    }

    @Override
    public final void dispose() {
        OpenAddressingSet<Disposable> set;
        if (disposed) {
            return;
        }
        // The set is swapped out under the lock, so each member is disposed at most once and
        // member dispose() code runs without the container's lock.
        synchronized (this) {
            if (!disposed) {
                disposed = true;
                set = disposables;
                disposables = null;
            } else {
                return;
            }
        }
        if (set != null) {
            List list = null;
            Object[] keys = set.keys;
            int length = keys.length;
            for (int i = 0; i < length; i++) {
                Object obj = keys[i];
                // Empty slots hold null, which fails instanceof, so only stored items are
                // disposed.
                if (obj instanceof Disposable) {
                    try {
                        ((Disposable) obj).dispose();
                    } catch (Throwable error) {
                        l1_2.i(error);
                        if (list == null) {
                            list = new ArrayList();
                        }
                        list.add(error);
                    }
                }
            }
            // Every member has been tried before anything is thrown. A single error is rethrown
            // through ExceptionUtils.wrapOrThrow; two or more are bundled in a CompositeException.
            if (list != null) {
                if (list.size() == 1) {
                    throw ExceptionUtils.wrapOrThrow((Throwable) list.get(0));
                }
                throw new CompositeException(list);
            }
        }
    }
}
