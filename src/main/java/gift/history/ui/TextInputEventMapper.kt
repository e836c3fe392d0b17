/*
 * Wraps each selected template string in an OnTemplateSelected action and passes it to onEvent.
 */
package gift.history.ui

import app.zaltalio.ZaltaLioAction

class TextInputEventMapper(

    private val onEvent: (ZaltaLioAction) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {


        onEvent(
            ZaltaLioAction.OnTemplateSelected(it)
        )
    }


}
