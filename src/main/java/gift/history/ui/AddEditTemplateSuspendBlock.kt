package gift.history.ui

import androidx.compose.material3.SheetState

/**
 * Suspends until viewModel.b completes.
 */
internal suspend fun AddEditTemplateSuspendBlock(viewModel: SheetState) {
    viewModel.hide()
}
