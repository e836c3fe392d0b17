/*
 * Holds one composable lambda, created once with the object, that draws the literal text of five
 * hash signs in light gray with the body medium style.
 */
package gift.history.ui

import app.ui.TextStyles
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object HashTitleHolder {
    val hashTitleLambda: @Composable () -> Unit = {
        Text(
            text = "#####",
            color = Color.LightGray,
            style = TextStyles.textStyles.bodyMedium,
        )
    }
}
