/*
 * Runs the given completable sources one after another. The next source is subscribed only after
 * the previous one completes, and downstream completes once the array is exhausted. Downstream
 * gets a single SequentialDisposable, and each inner subscription is placed into it, so disposing
 * it stops the current source and halts the loop. An error from any source goes straight
 * downstream and ends the chain.
 */
package app.rx.completable;

import java.util.concurrent.atomic.AtomicInteger;

import app.disposables.Subscription;
import app.rx.Completable;
import app.rx.CompletableObserver;
import app.rx.CompletableSource;
import app.rx.helpers.DisposableHelper;
import app.rx.helpers.SequentialDisposable;

public final class CompletableConcatArray extends Completable {

    public final CompletableSource[] sources;

    public CompletableConcatArray(CompletableSource[] sources) {
        this.sources = sources;
    }

    @Override
    public final void subscribeActual(CompletableObserver s) {
        ConcatInnerObserver concatInnerObserver = new ConcatInnerObserver(s, sources);
        // Downstream must hold the arbiter before drain runs, because the first source may signal
        // during its own subscribe call.
        s.onSubscribe(concatInnerObserver.arbiter);
        concatInnerObserver.drain();
    }

    public static final class ConcatInnerObserver
            extends AtomicInteger
            implements CompletableObserver {
		private static final long serialVersionUID = -7965400327305809232L;
		
		public final CompletableObserver downstream;
        public final CompletableSource[] sources;
        /**
         * Position of the next source to subscribe; only the thread that won the drain counter
         * touches it.
         */
        public int index;

        public final SequentialDisposable arbiter;

        public ConcatInnerObserver(CompletableObserver actual, CompletableSource[] sources) {
            this.downstream = actual;
            this.sources = sources;
            this.arbiter = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Subscription d) {
            DisposableHelper.replace(arbiter, d);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            drain();
        }

        public void drain() {
            if (arbiter.isDisposed()) {
                return;
            }

            // The inherited counter tracks work in progress. Only the caller that moves it from 0
            // runs the loop; any other caller just bumps it so the running loop goes round again.
            // This keeps sources that complete synchronously from recursing.
            if (getAndIncrement() != 0) {
                return;
            }
            do {
                if (arbiter.isDisposed()) {
                    return;
                }

                int idx = index;
                index = idx + 1;
                CompletableSource[] sourceArray = sources;
                // With an empty array, idx 0 equals length 0, so downstream completes on the first
                // pass. With two sources, idx 0 and 1 subscribe and idx 2 completes.
                if (idx == sourceArray.length) {
                    downstream.onComplete();
                    return;
                }

                // A source that completes inside this call increments the counter through
                // onComplete, so decrementAndGet stays non-zero and the loop continues.
                sourceArray[idx].subscribe(this);
            } while (decrementAndGet() != 0);
        }
    }
}
