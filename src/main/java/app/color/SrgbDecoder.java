/*
 * Combines a hash step helper, a function that turns a list into an observable over its items, the
 * sRGB decoding curve, and a flag callback.
 */
package app.color;

import java.util.List;

public final class SrgbDecoder implements TransferCurve, flags.FlagMonitor.Callback, rxfunctions.Function {

    public static int hashStep(long value, int hash, int multiplier) {
        // The long's hash is added to the running hash before the multiply, giving one step of a
        // polynomial hash.
        return (Long.hashCode(value) + hash) * multiplier;
    }

    @Override
    public final Object apply(Object items) {
        List list = (List) items;
        // A null list fails at once with a NullPointerException instead of later, at subscription.
        if (list == null) {
            throw new NullPointerException("source is null");
        }
        return new observable.ObservableFromIterable<>(list);
    }

    // sRGB decoding curve applied to the magnitude; the sign is kept.
    @Override
    public final double transform(double value) {
        double magnitude = value < 0.0d ? -value : value;
        // Magnitudes at or above 0.04045 take the power segment and smaller ones take the linear
        // segment; for example, -0.5 decodes to about -0.214 with its sign restored.
        return Math.copySign(magnitude >= 0.04045d ? Math.pow(0.9478672985781991d * magnitude + 0.05213270142180095d, 2.4d) : magnitude * 0.07739938080495357d, value);
    }

    @Override
    public final void onResult(boolean enabled) {
        // Only a true result changes state, setting secondaryEnabled; false leaves the flag as it
        // was.
        if (enabled) {
            state.GlobalFlags.secondaryEnabled = true;
        } else {
            state.GlobalFlags instance = state.GlobalFlags.INSTANCE;
        }
    }
}
