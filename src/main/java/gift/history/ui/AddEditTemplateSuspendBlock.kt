/*
 * Suspends the calling coroutine while the given sheet state animates to hidden.
 */
package gift.history.ui

import androidx.compose.material3.SheetState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun AddEditTemplateSuspendBlock(viewModel: SheetState) {
    viewModel.hide()
}
