package gift.history.ui

import androidx.compose.runtime.MutableState
import p1.h4_2

internal class SnackbarErrorAction(
    private val viewModel: h4_2,
    private val isLoading: MutableState<Boolean>,
) : Function1<Throwable?, Unit> {
    /**
     * Runs on any completion, normal or failed; isLoading stays true while viewModel.c returns
     * true.
     */
    override fun invoke(cause: Throwable?) {
        if (!viewModel.c()) {
            isLoading.value = false
        }
    }
}
