/*
 * Stand-in for Google Fit's DataReadRequest (play-services-fitness is not served here): the data
 * types to aggregate, the bucket length and the time range of a history read.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final List<DataType> aggregatedDataTypes;
    private final long bucketDurationMillis;
    private final long startTimeMillis;
    private final long endTimeMillis;

    private DataReadRequest(Builder builder) {
        aggregatedDataTypes = new ArrayList<>(builder.types);
        bucketDurationMillis = builder.bucketMillis;
        startTimeMillis = builder.start;
        endTimeMillis = builder.end;
    }

    public List<DataType> getAggregatedDataTypes() { return aggregatedDataTypes; }
    public long getBucketDuration(TimeUnit unit) { return unit.convert(bucketDurationMillis, TimeUnit.MILLISECONDS); }
    public long getStartTime(TimeUnit unit) { return unit.convert(startTimeMillis, TimeUnit.MILLISECONDS); }
    public long getEndTime(TimeUnit unit) { return unit.convert(endTimeMillis, TimeUnit.MILLISECONDS); }

    public static final class Builder {
        private final List<DataType> types = new ArrayList<>();
        private long bucketMillis;
        private long start;
        private long end;

        public Builder aggregate(DataType dataType) {
            types.add(dataType);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long startTime, long endTime, TimeUnit unit) {
            start = unit.toMillis(startTime);
            end = unit.toMillis(endTime);
            return this;
        }

        public DataReadRequest build() {
            // Only the time range is checked, whereas the real builder also refuses a request that
            // names no data type to read or aggregate.
            if (start <= 0 || end < start) throw new IllegalStateException("Invalid time range");
            return new DataReadRequest(this);
        }
    }
}
