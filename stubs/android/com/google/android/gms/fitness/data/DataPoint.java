/*
 * Stand-in for Google Fit's DataPoint (play-services-fitness is not served here): one reading of a
 * data type, a value per field.
 */
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

public final class DataPoint {
    private final DataType dataType;
    private final Map<Field, Value> values = new HashMap<>();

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
}
