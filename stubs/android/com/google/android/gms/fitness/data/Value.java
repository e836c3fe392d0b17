/*
 * Stand-in for Google Fit's Value (play-services-fitness is not served here): the value of one
 * field of a data point, a whole number or a decimal by the field's format.
 */
package com.google.android.gms.fitness.data;

public final class Value {
    private final int format;
    private final float value;

    Value(int format, float value) {
        this.format = format;
        this.value = value;
    }

    /**
     * A decimal value is truncated here; Google Fit throws on a value not in int format.
     */
    public int asInt() {
        return (int) value;
    }

    public float asFloat() {
        return value;
    }

    @Override
    public String toString() {
        return format == Field.FORMAT_INT32 ? Integer.toString(asInt()) : Float.toString(value);
    }
}
