/*
 * Runs an action on each subscription, then completes, or signals an error if the action throws.
 * The observer first gets a disposable wrapping an empty runnable. Disposing it while the action
 * runs suppresses whichever terminal signal follows.
 */
package app.rx.completable;

import app.disposables.ActionDisposable;
import app.disposables.ReferenceDisposable;
import app.rx.Completable;
import app.rx.CompletableObserver;
import app.rx.functions.ThrowingAction;
import app.rx.internal.Functions;
import com.google.crypto.tink.shaded.protobuf.l1_2;

public final class CompletableFromAction extends Completable {

    public final ThrowingAction action;

    public CompletableFromAction(ThrowingAction action) {
        this.action = action;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        Runnable empty = Functions.EMPTY_RUNNABLE;
		ReferenceDisposable<Runnable> referenceDisposable = new ActionDisposable(empty);
        observer.onSubscribe(referenceDisposable);

        try {
            action.run();
        } catch (Throwable e) {
            l1_2.i(e);
            // The action runs synchronously after onSubscribe, so the observer may dispose in the
            // meantime; once disposed, neither error nor completion is delivered.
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
