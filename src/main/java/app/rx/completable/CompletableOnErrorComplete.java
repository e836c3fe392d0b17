/*
 * Turns source errors into completion when the predicate accepts them. The constructor fixes the
 * predicate to Functions.ALWAYS_TRUE, so as built every source error becomes completion.
 * Subscription and completion pass straight through, and downstream receives the source's own
 * disposable.
 */
package app.rx.completable;

import app.disposables.Subscription;
import app.rx.Completable;
import app.rx.CompletableObserver;
import app.rx.CompletableSource;
import app.rx.exceptions.CompositeError;
import app.rx.functions.ThrowingPredicate;
import app.rx.internal.Functions;
import com.google.crypto.tink.shaded.protobuf.l1_2;

public final class CompletableOnErrorComplete extends Completable {
    
    public final CompletableSource source;
    /**
     * Decides, per error, whether to complete instead of failing.
     */
    public final ThrowingPredicate<? super Throwable> predicate;

    public CompletableOnErrorComplete(Completable aSource) {
        this.source = aSource;
        this.predicate = Functions.ALWAYS_TRUE;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        OnErrorCompleteObserver parent = new OnErrorCompleteObserver(observer);
        source.subscribe(parent);
    }

    public final class OnErrorCompleteObserver implements CompletableObserver {

        public final CompletableObserver downstream;

        public OnErrorCompleteObserver(CompletableObserver download) {
            this.downstream = download;
        }

        @Override
        public void onSubscribe(Subscription d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onError(Throwable th) {
            boolean isMatched;
            try {
                // If the predicate itself throws, downstream gets a CompositeError with the source
                // error first and the predicate failure second.
                isMatched = predicate.test(th);
            } catch (Throwable e) {
                l1_2.i(e);
                downstream.onError(new CompositeError(th, e));
                return;
            }

            // A true result completes downstream; a false one forwards the original error
            // unchanged.
            if (isMatched) {
                downstream.onComplete();
            } else {
                downstream.onError(th);
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
