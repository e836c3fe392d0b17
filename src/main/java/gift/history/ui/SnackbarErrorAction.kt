/*
 * Completion handler for the hide coroutine in LaunchSaveEffect. It clears the loading flag once
 * the sheet is not visible.
 */
package gift.history.ui

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal class SnackbarErrorAction(
    private val viewModel: SheetState,
    private val isLoading: MutableState<Boolean>,
) : Function1<Throwable?, Unit> {
    /**
     * cause is ignored, so success, failure and cancellation are treated alike. If the sheet is
     * still visible, isLoading keeps its value.
     */
    override fun invoke(cause: Throwable?) {
        if (!viewModel.isVisible) {
            isLoading.value = false
        }
    }
}
