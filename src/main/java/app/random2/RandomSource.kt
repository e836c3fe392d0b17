package app.random2

import java.util.Random

public abstract class RandomSource : LoaderMessageSelector() {
    public abstract fun getImpl(): Random

    // Takes the top bitCount bits of a random int; yields 0 when bitCount is 0.
    override fun nextBits(bitCount: Int): Int = (-bitCount shr 31) and (getImpl().nextInt() ushr (32 - bitCount))

    override fun nextInt(): Int = getImpl().nextInt()

    /**
     * java.util.Random.nextInt(bound) throws IllegalArgumentException unless bound is positive.
     */
    override fun nextIntBounded(bound: Int): Int = getImpl().nextInt(bound)
}
