/*
 * Shows the fixed "Affirmations" heading in the homeContent colour, 10 dp from the start. Its font
 * size is the style's size passed through scaledFontSize, and that explicit size takes precedence
 * over the style's own size.
 */
package affirmation.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.scaledFontSize

object AffirmationsTitleComposable {
    val instance: @Composable () -> Unit = {
        val style = fonts.titleSmall
        Text(
            modifier = Modifier.padding(start = 10.dp),
            text = "Affirmations",
            fontSize = scaledFontSize(style.fontSize),
            style = style,
            color = colorResource(
                id = R.color.homeContent))
    }
}
