/*
 * Creates WorkManager workers by name. createWorker looks up a Provider in the supplied map by
 * workerName, gets a WorkerProvider from it, and asks that to build the worker.
 */
package app.work;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;


import java.util.Map;

import javax.inject.Provider;


public final class MapWorkerFactory extends WorkerFactory {

    public final Map<String, Provider<WorkerProvider<? extends ListenableWorker>>> workerProviders;

    public MapWorkerFactory(Map<String, Provider<WorkerProvider<? extends ListenableWorker>>> map) {
        // The map reference is kept as given, so later changes to that map affect which names
        // resolve.
        workerProviders = map;
    }

    @Override
    public final ListenableWorker createWorker(Context context, String workerName, WorkerParameters workerParameters) {
        Provider<WorkerProvider<? extends ListenableWorker>> provider = workerProviders.get(workerName);
        if (provider == null) {
            // Returning null tells WorkManager that this factory declines, so its default creation
            // can be tried.
            return null;
        } else {
            return provider.get()
                           .create(context, workerParameters);
        }
    }
}
