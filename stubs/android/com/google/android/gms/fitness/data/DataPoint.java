/*
 * Stand-in for Google Fit's DataPoint (play-services-fitness is not served here): one reading of a
 * data type, a value per field.
 */
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType dataType;
    private final Map<Field, Value> values = new HashMap<>();
    private long startMillis;
    private long endMillis;

    DataPoint(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    /** The field's value; a field never set reads as 0. */
    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) values.put(field, value = new Value(field.getFormat(), 0f));
        return value;
    }

    public long getStartTime(TimeUnit unit) { return unit.convert(startMillis, TimeUnit.MILLISECONDS); }
    public long getEndTime(TimeUnit unit) { return unit.convert(endMillis, TimeUnit.MILLISECONDS); }

    public static Builder builder(DataSource source) {
        return new Builder(new DataPoint(source.getDataType()));
    }

    /** Sets the reading's fields and the time it covers. */
    public static final class Builder {
        private final DataPoint point;

        private Builder(DataPoint point) { this.point = point; }

        /**
         * This stub keeps whole numbers as float, so 16777217 reads back as 16777216; Google Fit
         * keeps them exactly.
         */
        public Builder setField(Field field, int value) { return setField(field, (float) value); }

        public Builder setField(Field field, float value) {
            point.values.put(field, new Value(field.getFormat(), value));
            return this;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            point.startMillis = unit.toMillis(start);
            point.endMillis = unit.toMillis(end);
            return this;
        }

        public DataPoint build() { return point; }
    }
}
