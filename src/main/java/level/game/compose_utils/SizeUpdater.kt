/*
 * Copies a layout's measured pixel size into the given state on each global positioning callback,
 * letting composables read and react to it.
 */
package level.game.compose_utils

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class SizeUpdater(
   private val sizeState: MutableState<IntSize>
) : (LayoutCoordinates) -> Unit  {
    override fun invoke(it: LayoutCoordinates) {
        sizeState.value = it.size
    }

}
