/*
 * Stand-in for Google Fit's DataSourcesRequest (play-services-fitness is not served here): which
 * data types and source types to look for.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.Arrays;
import java.util.List;

public final class DataSourcesRequest {
    private final List<DataType> dataTypes;
    private final int[] dataSourceTypes;

    private DataSourcesRequest(List<DataType> dataTypes, int[] dataSourceTypes) {
        this.dataTypes = dataTypes;
        this.dataSourceTypes = dataSourceTypes;
    }

    public static final class Builder {
        private DataType[] dataTypes = new DataType[0];
        private int[] dataSourceTypes = new int[0];

        public Builder setDataTypes(DataType... dataTypes) {
            this.dataTypes = dataTypes;
            return this;
        }

        public Builder setDataSourceTypes(int... dataSourceTypes) {
            this.dataSourceTypes = dataSourceTypes;
            return this;
        }

        /**
         * This builds even with no data type set, whereas the real builder requires at least one.
         */
        public DataSourcesRequest build() {
            return new DataSourcesRequest(Arrays.asList(dataTypes), dataSourceTypes);
        }
    }
}
