/*
 * Random-number source: subclasses supply raw bits, ints and bounded ints, and nextIntRange builds
 * a uniform value in [from, until) from them. Default forwards every call to one implementation
 * taken from PlatformFeatures, and it serializes as a token that resolves back to Default.
 */
package app.random2

import app.platform.PlatformFeatures
import java.io.Serializable

public abstract class LoaderMessageSelector {
    public abstract fun nextBits(bitCount: Int): Int

    public abstract fun nextInt(): Int

    public abstract fun nextIntBounded(bound: Int): Int

    public open fun nextIntRange(from: Int, until: Int): Int {
        if (until > from) {
            val n = until - from

            // The span n overflows to a negative number once it exceeds Int.MAX_VALUE. A span of
            // exactly 2^31 gives Int.MIN_VALUE, which is treated as a power of two.
            if (n > 0 || n == Int.MIN_VALUE) {
                // For a power-of-two span, taking log2(n) bits is exactly uniform; for example, n
                // = 8 gives bitCount = 31 - 28 = 3.
                if ((n and -n) == n) {
                    val bitCount = 31 - n.countLeadingZeroBits()
                    return from + nextBits(bitCount)
                }

                while (true) {
                    val bits = nextInt().ushr(1)
                    val v = bits % n

                    // The sum overflows to negative when bits falls in the final partial block of
                    // n, and those draws are retried to avoid bias.
                    if ((bits - v + (n - 1)) >= 0) {
                        return from + v
                    }
                }
            }
            else {
                // When the span is too wide for int arithmetic, full ints are drawn until one
                // falls inside the range.
                while (true) {
                    val number = nextInt()

                    if (number in from..<until) {
                        return number
                    }
                }
            }
        }
        else {
            throw IllegalArgumentException("Random range is empty: [$from, $until).")
        }
    }

    public object Default : LoaderMessageSelector(), Serializable {
        private fun writeReplace(): Any = Serialized

        override fun nextBits(bitCount: Int): Int = defaultImpl.nextBits(bitCount)

        override fun nextInt(): Int = defaultImpl.nextInt()

        override fun nextIntBounded(bound: Int): Int = defaultImpl.nextIntBounded(bound)

        override fun nextIntRange(from: Int, until: Int): Int = defaultImpl.nextIntRange(from, until)

        public object Serialized : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = Default
        }
    }

    public companion object {
        private val defaultImpl: LoaderMessageSelector = PlatformFeatures.instance.defaultRandom()
    }
}
