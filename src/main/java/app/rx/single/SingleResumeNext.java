/*
 * Subscribes to a primary single-value source and, if it fails, asks a function for a fallback
 * source and continues with that one. ResumeNextObserver holds the current upstream subscription
 * in its AtomicReference and is itself the subscription handed downstream, so disposing it reaches
 * the held reference. Success from the primary goes straight through. An error triggers the
 * function, and a failure or a null result from it ends the chain with an error.
 */
package app.rx.single;

import com.google.crypto.tink.shaded.protobuf.l1_2;

import app.disposables.Subscription;

import disposal.SubscriptionHelper;

import exceptions.CompositeError;

import functions.ThrowingFunction;

import helpers.Functions;
import helpers.ObjectHelper;

import observers.ResumeObserver;

import java.util.concurrent.atomic.AtomicReference;

import reactive.Single;
import reactive.SingleObserver;
import reactive.SingleSource;

public final class SingleResumeNext<T> extends Single<T> {
    public final SingleSource<? extends T> source;
    public final ThrowingFunction<? super Throwable, ? extends SingleSource<? extends T>> nextFunction;

    public SingleResumeNext(SingleSource source, Functions.ResumeFunction nextFunction) {
        this.source = source;
        this.nextFunction = nextFunction;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        ResumeNextObserver<T> resumeNextObserver = new ResumeNextObserver<>(observer, nextFunction);
        source.subscribe(resumeNextObserver);
    }

    public static final class ResumeNextObserver<T> extends AtomicReference<Subscription> implements SingleObserver<T>, Subscription {

        private static final long serialVersionUID = -5314538511045349925L;

        public final SingleObserver<? super T> downstream;
        public final ThrowingFunction<? super Throwable, ? extends SingleSource<? extends T>> nextFunction;

        public ResumeNextObserver(SingleObserver<? super T> actual, ThrowingFunction<? super Throwable, ? extends SingleSource<? extends T>> nextFunction) {
            this.downstream = actual;
            this.nextFunction = nextFunction;
        }

        @Override
        public final void onSubscribe(Subscription d) {
            // The downstream is told of the subscription only when setOnce returns true. It
            // receives this observer rather than d, so disposal goes through dispose below.
            if (SubscriptionHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {
            SingleObserver<? super T> observer = downstream;
            SingleSource next;

            // If the function throws, or returns null and requireNonNull rejects it, the
            // subscriber gets a CompositeError that carries the original error and the new one,
            // and no fallback is subscribed.
            try {
                Object result = nextFunction.apply(e);
                ObjectHelper.requireNonNull(result, "The nextFunction returned a null SingleSource.");
                next = (SingleSource) result;
            } catch (Throwable ex) {
                l1_2.i(ex);
                observer.onError(new CompositeError(e, ex));
                return;
            }

            // The fallback is subscribed with a ResumeObserver built from this holder and the same
            // downstream subscriber.
            next.subscribe(new ResumeObserver<>(this, observer));
        }

        @Override
        public final void dispose() {
            SubscriptionHelper.dispose(this);
        }
    }

}
