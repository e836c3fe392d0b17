/*
 * A Runnable that dispatches on type and casts its two Object fields for each case. Type 0
 * delivers a processed image to the request's Observer, and type 1 passes a chosen Calendar to a
 * date listener. Type 2 fails a job's result with an exception, and type 3 runs a Callable into a
 * TaskCompletionSource. Any other type collects one metric reading, as ActionRunnable does.
 */
package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.util.Timer;

import java.util.Calendar;
import java.util.concurrent.Callable;

import platform.AndroidVersion;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public TaskRunnable(final int type, final Object first, final Object second) { this.type = type; this.first = first; this.second = second; }

    @Override
    public final void run() {
        final int type = this.type;
        final Object second = this.second;
        final Object first = this.first;
        switch (type) {
            case 0: {
                final ProcessingRequest request = (ProcessingRequest)first;
                final androidx.camera.core.c_2 image = (androidx.camera.core.c_2)second;
                final Observer observer = (Observer)request.callback;
                // getClass acts as a null check on the observer before its state is read.
                observer.getClass();
                threading.ThreadChecks.verifyThread();
                // When the observer is aborted, the image is closed and no callback runs.
                if (observer.aborted) {
                    image.close();
                }
                else {
                    androidx.navigation.compose.r_2.g("onImageCaptured() must be called before onFinalResult()", observer.captureFuture.isDone());
                    observer.finish();
                    final CaptureCallback captureCallback = observer.captureCallback;
                    // The image is passed on rather than closed, and the capture callback runs on
                    // its own executor instead of this thread.
                    captureCallback.getExecutor().execute(new ResultRunnable(captureCallback, image));
                }
                return;
            }
            case 1: {
                final datepicker.DateListener dateListener = (datepicker.DateListener)first;
                final Calendar calendar = (Calendar)second;
                dateListener.getClass();
                // The Calendar is wrapped in a SelectedDate before the listener receives it.
                dateListener.onDateSelected(new dates.SelectedDate(calendar));
                return;
            }
            case 2: {
                final async.TaskRunner.Job job = (async.TaskRunner.Job)first;
                final Exception exception = (Exception)second;
                job.getClass();
                final int level = AndroidVersion.level;
                // Completes the job's result exceptionally, so anything waiting on it sees this
                // exception.
                job.result.fail(exception);
                return;
            }
            case 3: {
                final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)first;
                final Callable callable = (Callable)second;
                try {
                    // setResult receives whatever call returns, null included.
                    taskCompletionSource.setResult(callable.call());
                    return;
                }
                catch (final Exception ex) {
                    taskCompletionSource.setException(ex);
                    // The exception is recorded on the task and then rethrown wrapped, so whatever
                    // runs this Runnable also sees the failure. For example, a Callable that
                    // throws IOException completes the task exceptionally and surfaces here as a
                    // RuntimeException.
                    throw new RuntimeException(ex);
                }
            }
            default: {
                final gauges.ReadingCollector collector = (gauges.ReadingCollector)this.first;
                final Timer timer = (Timer)this.second;
                final logging.PerfLogger logger = gauges.ReadingCollector.logger;
                final metrics.MetricReading reading = collector.collectReading(timer);
                // A null reading is skipped, so only collected readings reach collector.readings.
                if (reading == null) {
                    return;
                }
                collector.readings.add(reading);
            }
        }
    }
}
