package app.activity.share

/** Always returns null. */
object NullReturningMapper : Function1<Any?, Any?> {
    /**
     * The argument is ignored; the result is null for any input.
     */
    override fun invoke(any: Any?): Any? = null
}
