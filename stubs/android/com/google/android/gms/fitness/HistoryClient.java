/*
 * Stand-in for Google Fit's HistoryClient (play-services-fitness is not served here): there is no
 * stored history, so a daily total is an empty data set and a history read gives empty buckets.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    HistoryClient() {
    }

    /**
     * Completes with one bucket per bucket length of the request's range, each holding an empty
     * data set of every aggregated type.
     */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<Bucket> buckets = new ArrayList<>();
        long step = Math.max(1, request.getBucketDuration(TimeUnit.MILLISECONDS));
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        for (long start = request.getStartTime(TimeUnit.MILLISECONDS); start < end; start += step) {
            List<DataSet> sets = new ArrayList<>();
            for (DataType type : request.getAggregatedDataTypes()) sets.add(new DataSet(type));
            buckets.add(new Bucket(start, Math.min(start + step, end), sets));
        }
        return Tasks.forResult(new DataReadResponse(buckets));
    }

    /** Completes with an empty data set; success listeners run on the main thread. */
    public Task<DataSet> readDailyTotal(DataType dataType) {
        return Tasks.forResult(new DataSet(dataType));
    }
}
