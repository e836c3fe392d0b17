/*
 * Callback that passes each string it receives unchanged to the wrapped onTextChange function.
 */
package app.activity.share

class StringClickForwarder(
    private val onTextChange: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String): Unit = onTextChange(it)
}
