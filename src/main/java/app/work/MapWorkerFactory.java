package app.work;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.c_2;

import com.google.common.collect.s0_2;

import java.util.Map;

import inject.InstanceProvider;

import worker.BaseWorkerFactory;

public final class MapWorkerFactory extends BaseWorkerFactory {

    public final Map<String, InstanceProvider<WorkerProvider<? extends c_2>>> workerProviders;

    public MapWorkerFactory(s0_2 map) {
        workerProviders = map;
    }

    @Override
    public final c_2 createWorker(Context context, String workerName, WorkerParameters workerParameters) {
        InstanceProvider<WorkerProvider<? extends c_2>> provider = workerProviders.get(workerName);
        if (provider == null) {
            return null;
        } else {
            return provider.get()
                           .create(context, workerParameters);
        }
    }
}
