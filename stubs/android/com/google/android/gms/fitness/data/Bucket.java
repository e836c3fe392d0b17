/*
 * Stand-in for Google Fit's Bucket (play-services-fitness is not served here): one time slice of an
 * aggregated read, with a data set per aggregated type.
 */
package com.google.android.gms.fitness.data;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class Bucket {
    private final long startTimeMillis;
    private final long endTimeMillis;
    private final List<DataSet> dataSets;

    public Bucket(long startTimeMillis, long endTimeMillis, List<DataSet> dataSets) {
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.dataSets = dataSets;
    }

    public long getStartTime(TimeUnit unit) { return unit.convert(startTimeMillis, TimeUnit.MILLISECONDS); }
    public long getEndTime(TimeUnit unit) { return unit.convert(endTimeMillis, TimeUnit.MILLISECONDS); }
    public List<DataSet> getDataSets() { return dataSets; }

    /** The data set of [dataType], or null when the read did not aggregate it. */
    public DataSet getDataSet(DataType dataType) {
        for (DataSet set : dataSets) {
            if (set.getDataType() == dataType) return set;
        }
        return null;
    }
}
