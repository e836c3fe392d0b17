/*
 * A Runnable that chooses its action from type and casts its two Object fields to fit. Type 0 runs
 * an ImageProcessor on an input and posts either the result, through TaskRunnable type 0, or a
 * FailureRunnable to the callback executor. Type 1 logs a tracked event from an event name and
 * button text. Any other type collects one metric reading for a Timer and appends it when it is
 * not null.
 */
package app.tasks;

import camera.ProcessingException;
import melreza.NullChecks;
import com.google.firebase.perf.util.Timer;

import java.util.HashSet;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * first and second must match the types the chosen case casts to, or run throws
     * ClassCastException.
     */
    public ActionRunnable(final int type, final Object first, final Object second) { this.type = type; this.first = first; this.second = second; }

    @Override
    public final void run() {
        final int type = this.type;
        final Object second = this.second;
        final Object first = this.first;
        switch (type) {
            case 0: {
                final ImageProcessor processor = (ImageProcessor)first;
                final ImageProcessor.Input input = (ImageProcessor.Input)second;
                // getClass serves as a null check: a null processor throws NullPointerException
                // before any work starts.
                processor.getClass();
                // The request is read before the try, so every failure path can report against it.
                final ProcessingRequest request = input.getRequest();
                try {
                    input.getRequest().getClass();
                    final androidx.camera.core.c_2 image = processor.process(input);
                    executors.ExecutorProvider.callbackExecutor().execute(new TaskRunnable(0, request, image));
                }
                catch (final ProcessingException exception) {
                    executors.ExecutorProvider.callbackExecutor().execute(new FailureRunnable(request, exception));
                }
                catch (final OutOfMemoryError outOfMemoryError) {
                    // Wrapping OutOfMemoryError means the request still gets a failure callback
                    // instead of the error escaping run.
                    final ProcessingException lowMemoryFailure = new ProcessingException("Processing failed due to low memory.", outOfMemoryError);
                    executors.ExecutorProvider.callbackExecutor().execute(new FailureRunnable(request, lowMemoryFailure));
                }
                catch (final RuntimeException ex) {
                    // Other runtime failures are wrapped the same way; Errors other than
                    // OutOfMemoryError are not caught.
                    final ProcessingException failure = new ProcessingException("Processing failed.", ex);
                    executors.ExecutorProvider.callbackExecutor().execute(new FailureRunnable(request, failure));
                }
                return;
            }
            case 1: {
                // A null event name or button text is rejected here, before anything is logged.
                NullChecks.checkParameter((String)first, "$queriedEvent");
                NullChecks.checkParameter((String)second, "$buttonText");
                final HashSet trackedEvents = events.EventTracker.trackedEvents;
                events.EventTracker.Companion.logEvent((String)first, (String)second, new float[0]);
                return;
            }
            default: {
                final gauges.ReadingCollector collector = (gauges.ReadingCollector)this.first;
                final Timer timer = (Timer)this.second;
                final logging.PerfLogger logger = gauges.ReadingCollector.logger;
                final metrics.MetricReading reading = collector.collectReading(timer);
                // A null reading means nothing was collected for this timer, so nothing is
                // appended.
                if (reading == null) {
                    return;
                }
                collector.readings.add(reading);
            }
        }
    }
}
