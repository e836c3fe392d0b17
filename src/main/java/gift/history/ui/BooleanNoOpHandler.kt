/*
 * Boolean callback that does nothing, for slots that need no reaction.
 */
package gift.history.ui

object BooleanNoOpHandler : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) = Unit
}
