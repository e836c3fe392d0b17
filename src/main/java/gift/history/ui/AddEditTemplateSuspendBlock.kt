package gift.history.ui

import p1.h4_2

/**
 * Suspends until viewModel.b completes.
 */
internal suspend fun AddEditTemplateSuspendBlock(viewModel: h4_2) {
    viewModel.b()
}
