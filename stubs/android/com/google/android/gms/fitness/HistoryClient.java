/*
 * Stand-in for Google Fit's HistoryClient (play-services-fitness is not served here): there is no
 * stored history, so a daily total is an empty data set.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HistoryClient {
    HistoryClient() {
    }

    /** Completes with an empty data set; success listeners run on the main thread. */
    public Task<DataSet> readDailyTotal(DataType dataType) {
        return Tasks.forResult(new DataSet(dataType));
    }
}
