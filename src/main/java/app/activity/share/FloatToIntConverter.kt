package app.activity.share

/** Ignores its argument and returns [value] truncated to [Int]. */
class FloatToIntConverter(
    private val value: Float,
) : Function1<Number, Int> {
    /**
     * The argument is converted and discarded; for value 4.7 every call returns 4.
     */
    override fun invoke(number: Number): Int {
        number.toInt()
        return value.toInt()
    }
}
