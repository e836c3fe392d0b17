/*
 * Builds one worker type from a context and parameters for MapWorkerFactory.
 */
package app.work;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

public interface WorkerProvider<T extends ListenableWorker> {
    T create(Context context, WorkerParameters params);
}
