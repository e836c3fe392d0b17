package app.util

import kotlin.math.roundToInt

/** Turns computed sizes (doubles) into the whole pixels layout params take. */
object DimensionUtils {
    /**
     * Ties round up: 2.5 gives 3, -2.5 gives -2. NaN throws.
     */
    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()

    @JvmStatic
    fun toWidthPixels(value: Double): Int = value.roundToInt()
}
