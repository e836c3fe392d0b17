/*
 * Inverts a power curve: negative inputs are clamped to 0 and then raised to 1/exponent, so with
 * exponent 2 an input of 0.25 gives 0.5.
 */
package app.color;

public final class InversePowerCurve implements TransferCurve {
    public final double exponent;

    public InversePowerCurve(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public final double transform(double value) {
        if (value < 0.0d) {
            value = 0.0d;
        }
        return Math.pow(value, 1.0d / this.exponent);
    }
}
