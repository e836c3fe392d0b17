/*
 * When invoked with a composer, calls WidgetInfoScreenKt.TopBar again with the five captured
 * values. It passes changed with its lowest bit set, through h0_2.i, as the change flags, and
 * ignores the changedFlags argument.
 */
package level.game.feature_widget

import j2.h0_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import r1.j_2
import kotlin.Unit

class StreakWidgetCardLambda(
    val elevation: Float,
    val backgroundColor: Long,
    val contentColor: Long,
    val shape: Int,
    val onClick: Function0<Unit>,
    val changed: Int
) : Function2<j_2, Int, Unit> {

    override fun invoke(composer: j_2, changedFlags: Int): Unit {
        WidgetInfoScreenKt.TopBar(this.elevation, this.backgroundColor, this.contentColor, this.shape, this.onClick, composer, h0_2.i(this.changed or 1))
        return Unit
    }
}
