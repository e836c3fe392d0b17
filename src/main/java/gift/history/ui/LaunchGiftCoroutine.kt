package gift.history.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Hides the sheet, then clears the visibility flag once the sheet is no longer visible.
@OptIn(ExperimentalMaterial3Api::class)
internal class LaunchGiftCoroutine(
    private val scope: CoroutineScope,
    private val state: SheetState,
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    /**
     * The completion handler runs on success, failure or cancellation and clears the flag only
     * when the sheet ended hidden.
     */
    override fun invoke() {
        scope
            .launch {
                // The hide runs inside the given scope, so cancelling that scope stops it.
                ZaltaLioCoroutine(state).run()
            }.invokeOnCompletion(HandleErrorAction(state, visibleState))
    }
}
