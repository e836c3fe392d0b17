/*
 * Emits one fixed value: each subscriber gets an empty subscription and then, at once, the stored
 * value, with no upstream source involved.
 */
package app.rx.single;

import disposal.EmptySubscription;

import reactive.Single;
import reactive.SingleObserver;

public final class SingleJust<T> extends Single<T> {

    public final T value;

    public SingleJust(Boolean value) {
        this.value = (T) value;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        observer.onSubscribe(EmptySubscription.INSTANCE);
        observer.onSuccess(value);
    }

}
