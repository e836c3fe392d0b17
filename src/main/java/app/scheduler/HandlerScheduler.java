/*
 * Runs tasks by posting them to an Android Handler. The scheduler posts one-off tasks directly,
 * while each worker it creates tags its messages with itself so that one dispose call can drop all
 * of them. Both wrap tasks in ScheduledRunnable, which is also the handle returned for cancelling
 * a single task.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import app.disposables.Subscription;
import fq.c_2;

import java.util.concurrent.TimeUnit;

import zp.p_2;

public final class HandlerScheduler extends p_2 {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final p_2.b_2 a() {
        return new HandlerWorker(handler);
    }

    @Override
    public final Subscription c(Runnable runnable, TimeUnit timeUnit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        }
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        Handler handler = this.handler;
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, runnable);
        // timeUnit.toMillis(0L) is always 0, so the task is queued with no delay and timeUnit
        // matters only for the null check.
        handler.postDelayed(scheduledRunnable, timeUnit.toMillis(0L));
        return scheduledRunnable;
    }

    /**
     * dispose removes the task only while it is still queued, and a run that has already started
     * goes on. Exceptions from the task are caught and passed to tq.a_2.b instead of reaching the
     * looper.
     */
    public static final class ScheduledRunnable implements Runnable, Subscription {
        public final Handler handler;
        public final Runnable task;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.task = runnable;
        }

        @Override
        public final void dispose() {
            handler.removeCallbacks(this);
        }

        @Override
        public final void run() {
            try {
                task.run();
            } catch (Throwable th) {
                tq.a_2.b(th);
            }
        }
    }

    public static final class HandlerWorker extends p_2.b_2 {
        /**
         * Volatile so that a dispose on another thread is seen by both checks in a.
         */
        public volatile boolean disposed;
        public final Handler handler;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public final Subscription a(Runnable runnable, TimeUnit timeUnit) {
            if (runnable == null) {
                throw new NullPointerException("run == null");
            }
            if (timeUnit == null) {
                throw new NullPointerException("unit == null");
            }
            if (disposed) {
                return c_2.INSTANCE;
            }
            Handler handler = this.handler;
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, runnable);
            Message obtain = Message.obtain(handler, scheduledRunnable);
            // Tagging the message with the worker lets dispose remove it through
            // removeCallbacksAndMessages(this).
            obtain.obj = this;
            this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(0L));
            if (!disposed) {
                return scheduledRunnable;
            }
            // disposed while posting: take the message back out
            this.handler.removeCallbacks(scheduledRunnable);
            return c_2.INSTANCE;
        }

        @Override
        public final void dispose() {
            // The flag is set before the queue is cleared, so a call to a that posts after this
            // line sees disposed and removes its own message.
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }
    }
}
