/*
 * Holds two composable row-content lambdas that draw white button labels, "Cancel" and "Allow".
 * Each label takes the theme's bodyMedium style and passes its font size through dimensionToDp.
 */
package app.ui.affirmation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.TextStyles
import level.game.compose_utils.adjustedFontSize as dimensionToDp

object FitButtonLambdas {
    /**
     * Both lambdas read the style when they compose. The explicit fontSize argument takes
     * precedence over the size already inside style, so only the adjusted size is used.
     */
    val cancelButtonLambda: @Composable (RowScope.() -> Unit) = {
        val style = TextStyles.textStyles.bodyMedium
        Text(
            text = "Cancel",
            color = Color.White,
            fontSize = style.fontSize.dimensionToDp(),
            style = style,
        )
    }
    val allowButtonLambda: @Composable (RowScope.() -> Unit) = {
        val style = TextStyles.textStyles.bodyMedium
        Text(
            text = "Allow",
            color = Color.White,
            fontSize = style.fontSize.dimensionToDp(),
            style = style,
        )
    }
}
