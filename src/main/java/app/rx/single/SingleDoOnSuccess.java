/*
 * Wraps a single-value source so that a consumer runs on the success value before the subscriber
 * sees it. Each subscription gets its own inner observer, which forwards onSubscribe and onError
 * unchanged.
 */
package app.rx.single;

import com.google.crypto.tink.shaded.protobuf.l1_2;

import app.disposables.Subscription;

import functions.ThrowingConsumer;

import reactive.Single;
import reactive.SingleObserver;
import reactive.SingleSource;

public final class SingleDoOnSuccess<T> extends Single<T> {

    public final SingleSource<T> source;
    public final ThrowingConsumer<? super T> onSuccessConsumer;

    public SingleDoOnSuccess(SingleSource<T> source, ThrowingConsumer<? super T> onSuccessConsumer) {
        this.source = source;
        this.onSuccessConsumer = onSuccessConsumer;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        DoOnSuccessObserver doOnSuccessObserver = new DoOnSuccessObserver(observer);
        source.subscribe(doOnSuccessObserver);
    }

    public final class DoOnSuccessObserver implements SingleObserver<T> {

        public final SingleObserver<? super T> downstream;

        public DoOnSuccessObserver(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public final void onSubscribe(Subscription d) {
            downstream.onSubscribe(d);
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public final void onSuccess(T value) {
            SingleObserver<? super T> observer = downstream;
            // The consumer runs first. If it throws, its exception replaces the success and goes
            // to onError, and the return stops onSuccess from also firing, so the subscriber gets
            // one terminal signal. For example, a consumer that throws IllegalStateException on
            // the value 5 yields onError(IllegalStateException) and no onSuccess(5).
            try {
                onSuccessConsumer.accept(value);
            } catch (Throwable ex) {
                l1_2.i(ex);
                observer.onError(ex);
                return;
            }
            observer.onSuccess(value);
        }
    }
}
