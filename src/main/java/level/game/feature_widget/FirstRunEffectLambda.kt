/*
 * Asks to add the widget only when stage is 0 and widgetShownState is still false; any other
 * stage, or a true state, makes invoking this do nothing.
 */
package level.game.feature_widget

import android.content.Context
import kotlin.jvm.functions.Function0
import androidx.compose.runtime.MutableState
import kotlin.Unit

class FirstRunEffectLambda(
    val stage: Int,
    val context: Context,
    val widgetShownState: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke(): Unit {
        if ((this.stage == 0) && !this.widgetShownState.value) {
            requestAddWidget(this.context)
        }
        return Unit
    }
}
