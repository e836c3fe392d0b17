/*
 * Wraps a single-value source so that a side-effect consumer sees any error before it reaches the
 * subscriber. subscribeActual wraps each incoming observer in an inner observer and subscribes
 * that observer to the source. Subscription and success signals pass straight through, while
 * onError runs the consumer first. If the consumer itself throws, the subscriber receives a
 * CompositeError that holds both the original error and the consumer's failure, so neither is
 * lost.
 */
package app.rx.single;

import androidx.camera.core.impl.g2_2;

import com.google.crypto.tink.shaded.protobuf.l1_2;

import app.disposables.Subscription;

import exceptions.CompositeError;

import functions.ThrowingConsumer;

import reactive.Single;
import reactive.SingleObserver;
import reactive.SingleSource;

import sources.WrappedSingle;

public final class SingleDoOnError<T> extends Single<T> {

    public final SingleSource<T> source;

    public final ThrowingConsumer<? super Throwable> onErrorConsumer;

    public SingleDoOnError(WrappedSingle source, g2_2 onErrorConsumer) {
        this.source = source;
        this.onErrorConsumer = onErrorConsumer;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        // A new inner observer is made for each subscription, so each subscriber keeps its own
        // downstream reference.
        DoOnErrorObserver doOnErrorObserver = new DoOnErrorObserver(observer);
        source.subscribe(doOnErrorObserver);
    }

    public final class DoOnErrorObserver implements SingleObserver<T> {

        public final SingleObserver<? super T> downstream;

        public DoOnErrorObserver(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Subscription d) {
            downstream.onSubscribe(d);
        }

        @Override
        public final void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {
            try {
                onErrorConsumer.accept(e);
            } catch (Throwable t) {
                l1_2.i(t);
                e = new CompositeError(e, t);
            }

            downstream.onError(e);
        }
    }
}
