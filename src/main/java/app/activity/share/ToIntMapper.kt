package app.activity.share

/** Converts a [Number] to [Int]. */
object ToIntMapper : Function1<Number, Int> {
    /**
     * Truncates toward zero; for example 2.9 becomes 2 and -2.9 becomes -2.
     */
    override fun invoke(number: Number): Int = number.toInt()
}
