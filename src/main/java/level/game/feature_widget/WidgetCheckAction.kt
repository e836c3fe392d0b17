/*
 * Zero-argument callback that calls requestAddWidget only when mode is 0 and the flag says no
 * streak widget exists; every other case does nothing.
 */
package level.game.feature_widget

import android.content.Context
import androidx.compose.runtime.MutableState

class WidgetCheckAction(private val mode: Int, private val context: Context, private val widgetState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        if (mode == 0) {
            if (!widgetState.value) requestAddWidget(context)
        }
    }
}
