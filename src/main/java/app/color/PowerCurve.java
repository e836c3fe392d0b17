/*
 * Applies a power curve after clamping negative inputs to 0, so the base is never negative; with
 * exponent 2 an input of -0.3 gives 0 and 0.5 gives 0.25.
 */
package app.color;

public final class PowerCurve implements TransferCurve {
    public final double exponent;

    public PowerCurve(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public final double transform(double value) {
        if (value < 0.0d) {
            value = 0.0d;
        }
        return Math.pow(value, this.exponent);
    }
}
