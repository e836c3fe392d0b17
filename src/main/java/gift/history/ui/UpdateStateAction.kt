/*
 * Stores each new text layout result in Compose state, replacing the previous one, so readers
 * recompose with it.
 */
package gift.history.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

internal class UpdateStateAction(
    private val state: MutableState<TextLayoutResult>,
) : (TextLayoutResult) -> Unit {
    override fun invoke(value: TextLayoutResult) {
        state.value = value
    }
}
