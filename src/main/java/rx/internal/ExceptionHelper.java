/*
 * Gathers errors in an AtomicReference<Throwable> without locks. addThrowable merges each new
 * error with the one already held into a CompositeError. terminate swaps in a shared sentinel so
 * later adds are refused, and returns what had been gathered. propagate hands back something a
 * caller can throw.
 */
package rx.internal;

import exceptions.CompositeError;

import java.util.concurrent.atomic.AtomicReference;

public final class ExceptionHelper {
    public static final TerminatedSentinel terminated = new TerminatedSentinel();

    public static <T> boolean addThrowable(AtomicReference<Throwable> atomicReference, Throwable th) {
        Throwable th2;
        Throwable th3;
        outer:
        while (true) {
            th2 = atomicReference.get();
            // Once terminated, adding fails and returns false, so the caller must deal with the
            // error itself.
            if (th2 == terminated) {
                return false;
            }
            if (th2 == null) {
                th3 = th;
            } else {
                th3 = new CompositeError(th2, th);
            }
            // The inner loop retries the same swap only while the stored value is still th2, which
            // covers a compareAndSet that fails without any real change.
            while (!atomicReference.compareAndSet(th2, th3)) {
                if (atomicReference.get() != th2) {
                    // Another writer changed the value; re-read and combine again.
                    continue outer;
                }
            }
            return true;
        }
    }

    public static <T> Throwable terminate(AtomicReference<Throwable> atomicReference) {
        Throwable th = atomicReference.get();
        TerminatedSentinel terminatedSentinel = terminated;
        // A second terminate returns the sentinel itself, so callers compare the result with
        // terminated to tell that nothing new was gathered.
        return th != terminatedSentinel ? atomicReference.getAndSet(terminatedSentinel) : th;
    }

    public static RuntimeException propagate(Throwable th) {

        // Errors are thrown at once, RuntimeExceptions are returned unchanged for the caller to
        // throw, and checked exceptions are wrapped in a RuntimeException.
        if (th instanceof Error) {
            throw ((Error) th);
        }
        if (th instanceof RuntimeException) {
            return ((RuntimeException) th);
        }
        return new RuntimeException(th);
    }

    public static final class TerminatedSentinel extends Throwable {
        private static final long serialVersionUID = -4649703670690200604L;

        /**
         * Returning this skips capturing a stack trace, so the shared sentinel is cheap to build
         * and carries no trace.
         */
        @Override
        public final Throwable fillInStackTrace() {
            return this;
        }

        public TerminatedSentinel() {
            super("No further exceptions");
        }
    }
}
