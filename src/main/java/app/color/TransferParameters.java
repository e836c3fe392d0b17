package app.color;

/**
 * Parameters of the parametric transfer curve: (scale·x + offset)^gamma + curveOffset at or above
 * threshold, linearScale·x + linearOffset below it.
 */
public final class TransferParameters {
    public final double scale;
    public final double offset;
    public final double linearScale;
    public final double threshold;
    public final double curveOffset;
    public final double linearOffset;
    public final double gamma;

    /**
     * No range or consistency checks are made. Any double, NaN included, is stored as given, and
     * the fields are final.
     */
    public TransferParameters(double scale, double offset, double linearScale, double threshold,
                              double curveOffset, double linearOffset, double gamma) {
        this.scale = scale;
        this.offset = offset;
        this.linearScale = linearScale;
        this.threshold = threshold;
        this.curveOffset = curveOffset;
        this.linearOffset = linearOffset;
        this.gamma = gamma;
    }
}
