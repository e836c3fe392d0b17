/*
 * Completes every subscriber at once through EmptyDisposable.complete, doing no other work.
 */
package app.rx.completable;

import app.rx.Completable;
import app.rx.CompletableObserver;
import app.rx.helpers.EmptyDisposable;

public final class CompletableEmpty extends Completable {

    /**
     * One shared instance serves all callers, since the class holds no state.
     */
    public static final CompletableEmpty INSTANCE = new CompletableEmpty();

    @Override
    public void subscribeActual(CompletableObserver observer) {
        EmptyDisposable.complete(observer);
    }
}
