package level.game.feature_widget

import android.content.Context
import kotlin.jvm.functions.Function0
import r1.j1_2
import kotlin.Unit

class FirstRunEffectLambda(
    val stage: Int,
    val context: Context,
    val widgetShownState: j1_2<Boolean>
) : Function0<Unit> {

    /**
     * Prompts to add the widget only at stage 0 and only if it has not been shown yet.
     */
    override fun invoke(): Unit {
        if ((this.stage == 0) && !WidgetInfoScreenKt.isWidgetShown(this.widgetShownState)) {
            WidgetInfoScreenKt.requestAddWidget(this.context)
        }
        return Unit
    }
}
