/*
 * Runs scheduled work on the calling thread instead of on a separate pool. Direct scheduling runs
 * the task at once after passing it to the registry hook. A worker keeps a priority queue ordered
 * by due time, then by arrival order. The caller that finds the work-in-progress counter at zero
 * drains the queue; calls made during that drain, including calls from tasks being run, only add
 * to the queue, which is how tasks run one after another without nesting. Disposal is a volatile
 * flag that is checked before each task.
 */
package scheduler;

import disposables.RunnableDisposable;
import app.disposables.Subscription;
import internaldisposables.EmptyDisposable;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import plugins.ProviderRegistry;
import reactive.ViewProvider;

public final class ResourceKeys extends ViewProvider {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        // An instance is created on class load but not kept
        new ResourceKeys();
    }

    @Override
    public final Worker createWorker() {
        return new Worker2();
    }

    @Override
    public final Subscription scheduleDirect(Runnable run) {
        // The hook is given the task, but its return value is ignored, so the original run is what
        // executes.
        ProviderRegistry.onSchedule(run);
        run.run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public final Subscription scheduleDirect(Runnable run, TimeUnit unit) {
        try {
            // A timeout of zero makes TimeUnit.sleep return at once, so the task runs
            // synchronously on the caller.
            unit.sleep(0);
            ProviderRegistry.onSchedule(run);
            run.run();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and reports the error; an empty subscription is returned
            // either way.
            Thread.currentThread().interrupt();
            ProviderRegistry.onError(e);
        }
        return EmptyDisposable.INSTANCE;
    }

    /**
     * queue orders the pending tasks, wip counts drain requests that are not yet handled, counter
     * hands out arrival numbers, and disposed stops all further work.
     */
    public static final class Worker2 extends ViewProvider.Worker {

        public final PriorityBlockingQueue<ScheduledTask> queue = new PriorityBlockingQueue<ScheduledTask>();
        public final AtomicInteger wip = new AtomicInteger();
        public final AtomicInteger counter = new AtomicInteger();
        public volatile boolean disposed;

        public Worker2() {
        }

        @Override
        public final Subscription schedule(Runnable run, TimeUnit unit) {
            // The offset from unit.toMillis(0) is always 0, so for example a current time of 1000
            // ms gives a due time of 1000.
            long time = TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS) + unit.toMillis(0);
            // The wrapper waits until the due time and checks disposal again before running.
            return enqueue(new ScheduledRunnable(run, this, time), time);
        }

        @Override
        public final void schedule(Runnable run) {
            enqueue(run, TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS));
        }

        public final Subscription enqueue(Runnable action, long execTime) {

            // A disposed worker accepts no more tasks.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }


            // The arrival number breaks ties between equal times, so tasks due together run first
            // in, first out.
            final ScheduledTask ts = new ScheduledTask(action, execTime, counter.incrementAndGet());


            queue.add(ts);

            // Only the caller that raises wip from zero drains the queue
            if (wip.getAndIncrement() == 0) {
                // missed holds the number of requests this pass has already accounted for.
                int missed = 1;
                final PriorityBlockingQueue<ScheduledTask> q = queue;
                do {
                    if (disposed) {
                        // Disposal during a drain drops every task still queued and stops the
                        // loop.
                        q.clear();
                        return EmptyDisposable.INSTANCE;
                    }
                    ScheduledTask first = q.poll();

                    if (first == null) {
                        // If another caller has raised wip meanwhile, for example from 1 to 2,
                        // subtracting 1 leaves 1, so the loop polls again and finds the new task;
                        // only a result of 0 ends the drain.
                        missed = wip.addAndGet(-missed);

                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                        continue;
                    }

                    // Tasks cancelled through TaskDisposable are skipped even if they have already
                    // been polled.
                    if (!first.disposed) {
                        first.action.run();
                    }
                } while (true);
            }

            // Only callers that did not drain get a cancel handle; the draining caller's own task
            // has already run.
            return new RunnableDisposable(new TaskDisposable(ts));
        }

        @Override
        public final void dispose() {

            // Only the flag is set here; the queue is cleared on the next drain pass, and
            // ScheduledRunnable checks the flag itself.
            disposed = true;
        }

        public final class TaskDisposable implements Runnable {
            public final ScheduledTask task;

            public TaskDisposable(ScheduledTask task) {
                this.task = task;
            }

            @Override
            public final void run() {

                // The flag is set before removal, so a drain that has already polled this task
                // still skips it at the check.
                task.disposed = true;

                queue.remove(task);
            }
        }
    }

    public static final class ScheduledRunnable implements Runnable {
        public final Runnable delegate;
        public final Worker2 worker;
        public final long execTime;

        public ScheduledRunnable(Runnable delegate, Worker2 worker, long execTime) {
            this.delegate = delegate;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public final void run() {

            if (!worker.disposed) {
                // For example, a due time of 1000 and a current time of 990 give a 10 ms sleep; a
                // result of zero or less runs the task without waiting.
                long timeLeft = execTime - TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);

                if (timeLeft > 0) {
                    try {
                        Thread.sleep(timeLeft);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        // After an interrupt the task is reported to the registry and is not run.
                        ProviderRegistry.onError(e);
                        return;
                    }
                }
                // The check is repeated because the worker may have been disposed during the
                // sleep.
                if (!worker.disposed) {
                    delegate.run();
                }
            }
        }
    }

    public static final class ScheduledTask implements Comparable {
        public final Runnable action;
        public final long time;
        public final int sequence;
        public volatile boolean disposed;

        public ScheduledTask(Runnable action, Long time, int sequence) {
            this.action = action;
            this.time = time;
            this.sequence = sequence;
        }

        @Override
        public final int compareTo(Object o) {
            ScheduledTask that = (ScheduledTask) o;

            // Explicit comparisons avoid the overflow that subtracting two long times could cause.
            // For example, equal times with arrival numbers 3 and 5 put 3 first.
            int result = (time < that.time) ? -1 : ((time > that.time) ? 1 : 0);
            if (result == 0) {
                result = (sequence < that.sequence) ? -1 : ((sequence > that.sequence) ? 1 : 0);
            }
            return result;
        }
    }
}
