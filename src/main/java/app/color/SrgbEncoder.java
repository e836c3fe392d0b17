/*
 * Holds several unrelated callbacks: hash and string-building helpers, a function that extracts
 * the campaign list from a response, the sRGB encoding curve, a dispatcher consumer, a flag
 * callback, and a listener event that only casts its argument.
 */
package app.color;

public final class SrgbEncoder implements TransferCurve, flags.FlagMonitor.Callback, mediautil.Consumer, rxfunctions.Function, mediautil.ListenerList.Event {

    public SrgbEncoder(playback.PlaybackListener.EventInfo eventInfo, captions.CaptionGroup captionGroup) {
    }

    public static int hashStep(float value, int hash, int multiplier) {
        // The float's hash is added to the running hash before the multiply, matching the long
        // version used elsewhere.
        return (Float.hashCode(value) + hash) * multiplier;
    }

    public static void appendIntPair(StringBuilder builder, int first, String separator, int second, String suffix) {
        // Appends in the order first, separator, second, suffix, so (3, "x", 4, ")") produces
        // "3x4)".
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    public static void appendStringsAndInt(StringBuilder builder, String first, String second, int value, String suffix) {
        // Appends the two strings, then the number, then the suffix, with no separators added
        // between them.
        builder.append(first);
        builder.append(second);
        builder.append(value);
        builder.append(suffix);
    }

    @Override
    public final Object apply(Object response) {
        return ((proto.CampaignsResponse) response).getCampaignList();
    }

    // sRGB encoding curve applied to the magnitude; the sign is kept.
    @Override
    public final double transform(double value) {
        double magnitude = value < 0.0d ? -value : value;
        // This is the inverse of the decoding curve. Magnitudes at or above about 0.0031308 take
        // the power branch with exponent 1/2.4, and smaller ones are divided by the linear slope.
        // For example, 0.214 encodes back to about 0.5, and the input's sign is copied onto the
        // result.
        return Math.copySign(magnitude >= 0.0031308049535603718d ? (Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : magnitude / 0.07739938080495357d, value);
    }

    @Override
    public final void accept(Object dispatcher) {
        ((com.google.android.exoplayer2.drm.e_2.a_2) dispatcher).a();
    }

    @Override
    public final void onResult(boolean enabled) {
        // Only true changes state, setting primaryEnabled; false leaves the flag unchanged.
        if (enabled) {
            state.GlobalFlags.primaryEnabled = true;
        } else {
            state.GlobalFlags instance = state.GlobalFlags.INSTANCE;
        }
    }

    @Override
    public final void invoke(Object listener) {
        ((playback.PlaybackListener) listener).getClass();
    }
}
