/*
 * Shows the fixed "Categories" heading in the homeContent colour, 12 dp from the start. It uses
 * the Material Text rather than the Material3 one. AffirmationComposables exposes it as
 * categoriesTitleContent.
 */
package affirmation.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.scaledFontSize

object CategoriesTitleComposable {
    val instance: @Composable () -> Unit = {
        val style = fonts.titleSmall
        Text(
            text = "Categories",
            color = colorResource(
                id = R.color.homeContent),
            fontSize = scaledFontSize(style.fontSize),
            style = style,
            modifier = Modifier.padding(start = 12.dp))}
}
