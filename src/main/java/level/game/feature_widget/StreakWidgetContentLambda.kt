/*
 * When invoked with a composer, calls WidgetInfoScreenKt.StreakCard again with the eight captured
 * values and ignores changedFlags.
 */
package level.game.feature_widget

import androidx.compose.ui.e_2
import d2.a_2
import j2.h0_2
import kotlin.jvm.functions.Function2
import r1.j_2
import kotlin.Unit

class StreakWidgetContentLambda(
    val streak: Int,
    val label: String,
    val width: Float,
    val height: Float,
    val alignment: a_2,
    val contentAlignment: a_2,
    val modifier: e_2,
    val style: Int,
    val changed: Int
) : Function2<j_2, Int, Unit> {

    override fun invoke(composer: j_2, changedFlags: Int): Unit {
        // changed or 1 sets the lowest bit whatever changed held before h0_2.i is applied; for
        // example, 6 becomes 7 and 7 stays 7.
        WidgetInfoScreenKt.StreakCard(this.streak, this.label, this.width, this.height, this.alignment, this.contentAlignment, this.modifier, this.style, composer, h0_2.i(this.changed or 1))
        return Unit
    }
}
