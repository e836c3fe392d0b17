/*
 * Holds one scheduler that posts to the main looper; the holder class builds it and the static
 * initializer copies it into mainThreadScheduler.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import rx.internal.f_2;

public final class AndroidSchedulers {
    public static final HandlerScheduler mainThreadScheduler;

    static {
        try {
            HandlerScheduler scheduler = MainThreadHolder.instance;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            mainThreadScheduler = scheduler;
        } catch (Throwable th) {
            // Any failure here, the null check included, goes through f_2.c and its result is
            // thrown.
            throw f_2.c(th);
        }
    }

    public static final class MainThreadHolder {
        public static final HandlerScheduler instance = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
