/*
 * Stand-in for Google Fit's DataSource (play-services-fitness is not served here): where data
 * points come from, known by their data type.
 */
package com.google.android.gms.fitness.data;

public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final DataType dataType;

    private DataSource(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public static final class Builder {
        private DataType dataType;

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            // The source type is ignored here; Google Fit keeps it.
            return this;
        }

        public DataSource build() {
            return new DataSource(dataType);
        }
    }
}
