/*
 * Provides two composable text lambdas for a walking prompt: a full-width, centred grey hint and a
 * white "Let’s Walk" button label.
 */
package app.ui.affirmation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import app.ui.TextStyles
import level.game.R
import level.game.compose_utils.adjustedFontSize as dimensionToDp

object WalkLambdas {
    /**
     * This lambda has no RowScope receiver, so it fits any content slot. It sets the lato_medium
     * font directly and leaves the size at its default rather than using a TextStyles entry.
     */
    val subtitleLambda: @Composable (() -> Unit) = {
        Text(
            text = "eg. 7000",
            modifier = Modifier.fillMaxWidth(),
            color = Color.Gray,
            fontFamily = FontFamily(Font(R.font.lato_medium)),
            textAlign = TextAlign.Center
        )
    }
    /**
     * Uses the titleSmall style, with its font size passed through dimensionToDp as an explicit
     * override.
     */
    val letsWalkLambda: @Composable (RowScope.() -> Unit) = {
        val style = TextStyles.textStyles.titleSmall
        Text(
            text = "Let’s Walk",
            color = Color.White,
            fontSize = style.fontSize.dimensionToDp(),
            style = style,
        )
    }
}
