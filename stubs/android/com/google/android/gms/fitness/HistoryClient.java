/*
 * Stand-in for Google Fit's HistoryClient (play-services-fitness is not served here): the history
 * is the data points inserted on this device (per application run); daily totals and bucketed
 * reads sum them by data type over the asked time.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Tasks;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    private static final Map<Object, List<DataPoint>> HISTORY = new WeakHashMap<>();
    private final List<DataPoint> points;

    HistoryClient(Object device) {
        synchronized (HISTORY) {
            points = HISTORY.computeIfAbsent(device, d -> new ArrayList<>());
        }
    }

    /** Stores the data set's points in the history. */
    public Task<Void> insertData(DataSet dataSet) {
        synchronized (points) {
            points.addAll(dataSet.getDataPoints());
        }
        return Tasks.forResult(null);
    }

    /** One bucket per bucket length of the request's range, each with the sum of every aggregated type. */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<Bucket> buckets = new ArrayList<>();
        long step = Math.max(1, request.getBucketDuration(TimeUnit.MILLISECONDS));
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        for (long start = request.getStartTime(TimeUnit.MILLISECONDS); start < end; start += step) {
            List<DataSet> sets = new ArrayList<>();
            for (DataType type : request.getAggregatedDataTypes()) sets.add(total(type, start, Math.min(start + step, end)));
            buckets.add(new Bucket(start, Math.min(start + step, end), sets));
        }
        return Tasks.forResult(new DataReadResponse(buckets));
    }

    /** Today's sum of the type since local midnight: one data point, or none without data. */
    public Task<DataSet> readDailyTotal(DataType dataType) {
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return Tasks.forResult(total(dataType, midnight, midnight + TimeUnit.DAYS.toMillis(1)));
    }

    private DataSet total(DataType type, long start, long end) {
        float sum = 0;
        boolean any = false;
        synchronized (points) {
            for (DataPoint p : points) {
                long at = p.getStartTime(TimeUnit.MILLISECONDS);
                if (p.getDataType() != type || at < start || at >= end) continue;
                // Only the first field is summed; Google Fit's aggregates of types such as weight
                // give average, maximum and minimum instead.
                sum += p.getValue(type.getFields().get(0)).asFloat();
                any = true;
            }
        }
        DataSource source = new DataSource.Builder().setDataType(type).setType(DataSource.TYPE_DERIVED).build();
        DataSet.Builder set = DataSet.builder(source);
        if (any) set.add(DataPoint.builder(source).setField(type.getFields().get(0), sum).setTimeInterval(start, end, TimeUnit.MILLISECONDS).build());
        return set.build();
    }
}
