/*
 * Stand-in for Google Fit's DataSet (play-services-fitness is not served here). Without a fitness
 * service a data set holds the points the app inserted or a read summed up.
 */
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public final class DataSet {
    private final DataType dataType;
    private final List<DataPoint> points = new ArrayList<>();

    /** An empty data set of the given type. */
    public DataSet(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public List<DataPoint> getDataPoints() {
        return points;
    }

    public static Builder builder(DataSource source) {
        return new Builder(new DataSet(source.getDataType()));
    }

    public static final class Builder {
        private final DataSet set;

        private Builder(DataSet set) { this.set = set; }

        public Builder add(DataPoint point) {
            set.points.add(point);
            return this;
        }

        public DataSet build() { return set; }
    }
}
