/*
 * Runs when the hide job completes; the cause is not read, and the visibility flag is cleared only
 * if the sheet is no longer visible.
 */
package gift.history.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal class HandleErrorAction(
    private val state: SheetState,
    private val visibleState: MutableState<Boolean>,
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        if (!state.isVisible) {
            visibleState.value = false
        }
    }
}
