package app.activity.share

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.TextLayoutResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a list scroll when the text runs over three lines.
 */
private class LaunchScrollOnOverflow(
    private val textLayoutResult: TextLayoutResult,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        // Scrolls only when the text exceeds three lines; three or fewer lines leave the list
        // where it is.
        if (textLayoutResult.lineCount > 3) {
            scope.launch { scrollToStart(listState) }
        }
    }
}
