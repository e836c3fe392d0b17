/*
 * On a source error, asks resumeFunction for a fallback completable and continues with it.
 * Completion from either the source or the fallback goes downstream. Downstream holds one
 * SequentialDisposable from the start. The main source's subscription is set into it, and later
 * the fallback's, so disposing it reaches whichever is current. A failing or null fallback result
 * becomes an error and no switch happens.
 */
package app.rx.completable;

import app.disposables.Subscription;
import app.functions.ResumeFunction;
import app.rx.Completable;
import app.rx.CompletableObserver;
import app.rx.CompletableSource;
import app.rx.exceptions.CompositeError;
import app.rx.functions.ThrowingFunction;
import app.rx.helpers.DisposableHelper;
import app.rx.helpers.SequentialDisposable;
import com.google.crypto.tink.shaded.protobuf.l1_2;

public final class CompletableResumeNext extends Completable {

    public final CompletableSource source;
    public final ThrowingFunction<? super Throwable, ? extends CompletableSource> resumeFunction;

    public CompletableResumeNext(Completable completable,
                                         ResumeFunction resumeFunction) {
        this.source = completable;
        this.resumeFunction = resumeFunction;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        SequentialDisposable sequentialDisposable = new SequentialDisposable();
        // Downstream gets the arbiter before the source is subscribed, so it can dispose even
        // before any upstream subscription arrives.
        observer.onSubscribe(sequentialDisposable);

        ResumeNextObserver s = new ResumeNextObserver(observer, sequentialDisposable);
        source.subscribe(s);
    }

    public final class ResumeNextObserver implements CompletableObserver {

        public final CompletableObserver downstream;
        public final SequentialDisposable arbiter;

        public ResumeNextObserver(CompletableObserver observer, SequentialDisposable arbiter) {
            this.downstream = observer;
            this.arbiter = arbiter;
        }

        @Override
        public void onSubscribe(Subscription d) {
            DisposableHelper.set(arbiter, d);
        }

        @Override
        public void onError(Throwable throwable) {
            CompletableSource consumable;

            try {

                consumable = resumeFunction.apply(throwable);
            } catch (Throwable e) {
                l1_2.i(e);
                // The order here is the reverse of the usual one: the function's failure comes
                // first and the source error second.
                downstream.onError(new CompositeError(e, throwable));
                return;
            }

            // A null fallback becomes a NullPointerException whose cause is the original error.
            if (consumable == null) {
                NullPointerException npe = new NullPointerException(
                        "The CompletableConsumable returned is null");
                npe.initCause(throwable);
                downstream.onError(npe);
                return;
            }

            // Errors from the fallback go downstream as they are; the inner observer never calls
            // resumeFunction, so there is only one resume.
            consumable.subscribe(new ResumeNextInnerObserver());
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        public final class ResumeNextInnerObserver implements CompletableObserver {
            @Override
            public void onSubscribe(Subscription d) {
                // Puts the fallback's subscription into the same arbiter, so a downstream dispose
                // now reaches the fallback.
                DisposableHelper.set(arbiter, d);
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }

        }
    }
}
