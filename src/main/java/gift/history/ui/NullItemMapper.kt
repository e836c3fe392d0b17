/*
 * Mapper that returns null for any input; here it serves as the content type.
 */
package gift.history.ui

object NullItemMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) = null
}
