/*
 * Starts a coroutine that hides the bottom sheet. Once that coroutine ends, SnackbarErrorAction
 * clears the loading flag if the sheet is no longer visible.
 */
package gift.history.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SheetState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal class LaunchSaveEffect(
    private val scope: CoroutineScope,
    private val viewModel: SheetState,
    private val isLoading: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            AddEditTemplateSuspendBlock(viewModel)
        }.invokeOnCompletion(
            SnackbarErrorAction(
                viewModel = viewModel,
                isLoading = isLoading,
            ),
        )
    }
}
