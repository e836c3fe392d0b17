package gift.history.ui

import app.zaltalio.ZaltaLioAction

// Default action handler that ignores every action
internal object EmptyScreenEventHandler : (ZaltaLioAction) -> Unit {
    /**
     * Has no effect, so the screen can be shown without a real action handler.
     */
    override fun invoke(action: ZaltaLioAction) {

    }
}
