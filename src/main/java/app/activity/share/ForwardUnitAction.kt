package app.activity.share

/** Forwards to the wrapped [action]. */
class ForwardUnitAction(
    private val action: Function0<Unit>,
) : Function0<Unit> {
    /**
     * Returns whatever the wrapped action does; exceptions propagate unchanged.
     */
    override fun invoke(): Unit = action()
}
