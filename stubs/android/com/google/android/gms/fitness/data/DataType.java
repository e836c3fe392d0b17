/*
 * Stand-in for Google Fit's DataType (play-services-fitness is not served here): the data types the
 * app names, with their fields and the scope that grants reading them.
 */
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataType {
    private static final String ACTIVITY_READ = "https://www.googleapis.com/auth/fitness.activity.read";
    private static final String LOCATION_READ = "https://www.googleapis.com/auth/fitness.location.read";

    public static final DataType TYPE_STEP_COUNT_DELTA =
            new DataType("com.google.step_count.delta", ACTIVITY_READ, Field.FIELD_STEPS);
    public static final DataType TYPE_STEP_COUNT_CUMULATIVE =
            new DataType("com.google.step_count.cumulative", ACTIVITY_READ, Field.FIELD_STEPS);
    public static final DataType TYPE_MOVE_MINUTES =
            new DataType("com.google.active_minutes", ACTIVITY_READ, Field.FIELD_DURATION);
    public static final DataType TYPE_CALORIES_EXPENDED =
            new DataType("com.google.calories.expended", ACTIVITY_READ, Field.FIELD_CALORIES);
    public static final DataType TYPE_DISTANCE_DELTA =
            new DataType("com.google.distance.delta", LOCATION_READ, Field.FIELD_DISTANCE);

    // The aggregate types are read like the types they sum.
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;
    public static final DataType AGGREGATE_MOVE_MINUTES = TYPE_MOVE_MINUTES;
    public static final DataType AGGREGATE_CALORIES_EXPENDED = TYPE_CALORIES_EXPENDED;
    public static final DataType AGGREGATE_DISTANCE_DELTA = TYPE_DISTANCE_DELTA;

    private final String name;
    private final String readScope;
    private final List<Field> fields;

    private DataType(String name, String readScope, Field field) {
        this.name = name;
        this.readScope = readScope;
        this.fields = Collections.singletonList(field);
    }

    public List<Field> getFields() {
        return fields;
    }

    /** The OAuth scope that lets an app read this type. */
    public String getReadScope() {
        return readScope;
    }

    @Override
    public String toString() {
        return "DataType{" + name + fields + "}";
    }
}
