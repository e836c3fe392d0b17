/*
 * Content for a modal bottom sheet's column that shows GiftStepsSheet, giving it a
 * LaunchGiftCoroutine built from the coroutine scope, sheet state and show flag.
 */
package gift.history.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
class ModalSheetContentRenderer(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val showSheet: MutableState<Boolean>
) : Function3<ColumnScope, Composer?, Int, Unit> {
    override fun invoke(
        p1: ColumnScope,
        p2: Composer?,
        p3: Int
    ) {
        // A new LaunchGiftCoroutine is created on every recomposition, since it is not remembered
        // here.
        GiftStepsSheet(
            state = LaunchGiftCoroutine(
                scope = scope,
                state = sheetState,
                show = showSheet
            )
        )
    }
}
