/*
 * Consumer that keeps the last value it receives cast to Subscription; a value of any other type
 * throws ClassCastException.
 */
package rx.internal;

import app.disposables.Subscription;
import functions.ThrowingConsumer;

public final class SubscriptionHolder
        implements ThrowingConsumer {
    public Subscription subscription;

    @Override
    public final void accept(Object value) throws Exception {
        this.subscription = (Subscription) value;
    }
}
