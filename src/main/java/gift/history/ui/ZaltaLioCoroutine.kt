/*
 * Hides the given sheet; run suspends until the hide animation finishes or is cancelled.
 */
package gift.history.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal class ZaltaLioCoroutine(
    private val state: SheetState,
) {
    suspend fun run() {
        state.hide()
    }
}
