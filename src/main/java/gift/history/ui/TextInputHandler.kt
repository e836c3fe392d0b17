/*
 * Turns each text change into an OnCustomizedMessageChanged action and passes it to the stored
 * callback.
 */
package gift.history.ui

import app.zaltalio.ZaltaLioAction

internal class TextInputHandler(
    private val callback: (ZaltaLioAction) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        callback(
            ZaltaLioAction.OnCustomizedMessageChanged(value),
        )
    }
}
