/*
 * Calls a callable on each subscription and completes, or passes on the exception it throws as an
 * error. The observer gets a disposable wrapping an empty runnable before the call. If it is
 * disposed by the time the call finishes, no terminal signal is sent.
 */
package app.rx.completable;

import java.util.concurrent.Callable;

import app.concurrent.ThrowingCallable;
import app.disposables.ActionDisposable;
import app.disposables.ReferenceDisposable;
import app.rx.Completable;
import app.rx.CompletableObserver;
import app.rx.internal.Functions;
import com.google.crypto.tink.shaded.protobuf.l1_2;

public final class CompletableFromCallable extends Completable {

    public final Callable<?> callable;

    public CompletableFromCallable(ThrowingCallable aCallable) {
        this.callable = aCallable;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        Runnable empty = Functions.EMPTY_RUNNABLE;
		ReferenceDisposable<Runnable> referenceDisposable = new ActionDisposable(empty);

        observer.onSubscribe(referenceDisposable);

        try {
            // The returned value is discarded; only whether call throws decides the outcome.
            callable.call();
        } catch (Throwable e) {
            l1_2.i(e);
            // Both failure and success check the disposable, so an observer that disposed during
            // the call hears nothing.
            if (!referenceDisposable.isDisposed()) {
                observer.onError(e);
            }
            return;
        }

        if (!referenceDisposable.isDisposed()) {
            observer.onComplete();
        }
    }
}
