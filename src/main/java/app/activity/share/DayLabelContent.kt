/*
 * Shows the day name at the given index in lato_medium, using bodyMedium's font size converted
 * through dimensionToDp.
 */
package app.activity.share

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.material.Text
import app.ui.TextStyles
import level.game.R
import level.game.compose_utils.dimensionToDp

class DayLabelContent(
    private val days: List<String>,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        // index must be inside days, otherwise this throws IndexOutOfBoundsException.
        val element = days[index]
        val fontFamily = FontFamily(Font(R.font.lato_medium))
        val descStyle = TextStyles.textStyles.bodyMedium
        // The explicitly passed fontSize and fontFamily take precedence over the same fields of
        // descStyle.
        Text(
            text = element,
            color = colorResource(R.color.homeContent),
            fontSize = dimensionToDp(descStyle.fontSize),
            fontFamily = fontFamily,
            style = descStyle
        )
    }
}
