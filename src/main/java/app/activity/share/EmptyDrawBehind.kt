/*
 * One shared draw callback that draws nothing and keeps no state.
 */
package app.activity.share

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Empty drawBehind block.
 */
object EmptyDrawBehind : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // no-op
    }
}
