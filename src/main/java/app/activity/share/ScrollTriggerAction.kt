/*
 * Reacts to a finished text layout: only when the text spans more than three lines does it start a
 * coroutine on scope that animates the lazy list to item 5.
 */
package app.activity.share

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.text.TextLayoutResult

/** Scrolls [state] to item 5 in [scope] once `listState.lineCount` exceeds 3. */
class ScrollTriggerAction(
    private val listState: TextLayoutResult,
    private val scope: CoroutineScope,
    private val state: LazyListState,
) : Function0<Unit> {
    override fun invoke() {
        // For example, 4 lines trigger the scroll, while exactly 3 lines do nothing.
        if (listState.lineCount > 3) {
            scope.launch {
                state.animateScrollToItem(5)
            }
        }
    }
}
