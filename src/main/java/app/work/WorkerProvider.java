package app.work;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.c_2;

public interface WorkerProvider<T extends c_2> {
    T create(Context context, WorkerParameters params);
}
