/*
 * Stand-in for Google Fit's DataSet (play-services-fitness is not served here). Without a fitness
 * service every data set the stand-in returns is empty.
 */
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataType dataType;

    /** An empty data set of the given type. */
    public DataSet(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public List<DataPoint> getDataPoints() {
        return Collections.emptyList();
    }
}
