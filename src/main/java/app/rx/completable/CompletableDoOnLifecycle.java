/*
 * Wraps a completable source and runs side-effect callbacks around its signals. The constructor
 * fills only the error and complete callbacks; the subscribe, terminate, after-terminate and
 * dispose slots get the empty constants from Functions. The inner observer sits between source and
 * downstream and hands itself downstream as the disposable, so dispose runs the dispose callback
 * before disposing upstream. A callback failure becomes an error signal while downstream can still
 * take one; after that, it goes to ProviderRegistry.reportError. The upstream field doubles as a
 * marker: DISPOSED means the subscribe callback failed.
 */
package app.rx.completable;

import app.disposables.Subscription;
import app.rx.Completable;
import app.rx.CompletableObserver;
import app.rx.CompletableSource;
import app.rx.exceptions.CompositeError;
import app.rx.functions.ThrowingAction;
import app.rx.functions.ThrowingConsumer;
import app.rx.helpers.DisposableHelper;
import app.rx.helpers.EmptyDisposable;
import app.rx.internal.Functions;
import app.rx.plugins.ProviderRegistry;
import com.google.crypto.tink.shaded.protobuf.l1_2;

public final class CompletableDoOnLifecycle extends Completable {

    public final CompletableSource source;
    public final ThrowingConsumer<? super Subscription> onSubscribe;
    public final ThrowingConsumer<? super Throwable> onError;
    public final ThrowingAction onComplete;
    public final ThrowingAction onTerminate;
    public final ThrowingAction onAfterTerminate;
    public final ThrowingAction onDispose;

    public CompletableDoOnLifecycle(
    		CompletableSource  completableSource,
            ThrowingConsumer<? super Throwable> throwingConsumer,
            ThrowingAction completeAction) {
        this.source = completableSource;
        this.onSubscribe = Functions.EMPTY_CONSUMER;
        this.onError = throwingConsumer;
        this.onComplete = completeAction;
        this.onTerminate = Functions.EMPTY_ACTION;
        this.onAfterTerminate = Functions.EMPTY_ACTION;
        this.onDispose = Functions.EMPTY_ACTION;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        DoOnLifecycleObserver parent = new DoOnLifecycleObserver(observer);
        source.subscribe(parent);
    }

    public final class DoOnLifecycleObserver implements CompletableObserver, Subscription {

        public final CompletableObserver downstream;

        public Subscription upstream;

        public DoOnLifecycleObserver(CompletableObserver observer) {
            this.downstream = observer;
        }


        @Override
        public void onSubscribe(Subscription d) {
            try {
            	// If this throws, upstream is disposed and marked DISPOSED. Downstream then gets
            	// onSubscribe and the error through EmptyDisposable.error, never this observer.
            	onSubscribe.accept(d);
            } catch (Throwable e) {
                l1_2.i(e);
                d.dispose();
                upstream = DisposableHelper.DISPOSED;
                
                EmptyDisposable.error(e, downstream);
                return;
            }

            // Only a valid first subscription is stored and forwarded downstream.
            if (DisposableHelper.validate(upstream, d)) {
            	upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            // DISPOSED here means the subscribe callback failed and downstream already got that
            // error, so this one goes to the global reporter instead.
            if (upstream == DisposableHelper.DISPOSED) {
                ProviderRegistry.reportError(e);
                return;
            }

            try {
            	onError.accept(e);
            	onTerminate.run();
            } catch (Throwable ex) {
                l1_2.i(ex);
                // If the error or terminate callback throws, downstream gets a CompositeError
                // holding the source error first and the callback failure second.
                e = new CompositeError(e, ex);
            }

            downstream.onError(e);

            try {

                // Runs after downstream has been signalled, so a failure here cannot reach it and
                // is reported instead.
                onAfterTerminate.run();
            } catch (Throwable ex) {
                l1_2.i(ex);
                ProviderRegistry.reportError(ex);
            }
        }

        @Override
        public void onComplete() {
            if (upstream == DisposableHelper.DISPOSED) {
                return;
            }
            try {
                onComplete.run();
                onTerminate.run();
            } catch (Throwable e) {
                l1_2.i(e);
                downstream.onError(e);
                return;
            }

            downstream.onComplete();

            try {
            	onAfterTerminate.run();
            } catch (Throwable e) {
                l1_2.i(e);
                ProviderRegistry.reportError(e);
            }
        }

        @Override
        public void dispose() {
            try {
            	onDispose.run();
            } catch (Throwable e) {
                l1_2.i(e);
                ProviderRegistry.reportError(e);
            }
            // Disposes the subscription stored by a successful onSubscribe.
            upstream.dispose();
        }

    }

}
