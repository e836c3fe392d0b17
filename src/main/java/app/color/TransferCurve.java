package app.color;

/** A colour transfer function: maps one channel value to another (encoding or decoding curve). */
public interface TransferCurve {
    /**
     * Nothing here clamps input or output; the range is left to implementations.
     */
    double transform(double value);
}
