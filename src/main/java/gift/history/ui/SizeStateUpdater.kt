/*
 * Keeps only the pixel size of each text layout result, writing it to the state so its readers
 * recompose.
 */
package gift.history.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

internal class SizeStateUpdater(
    private val sizeState: MutableState<IntSize>,
) : (TextLayoutResult) -> Unit {
    override fun invoke(value: TextLayoutResult) {
        sizeState.value = value.size
    }
}
