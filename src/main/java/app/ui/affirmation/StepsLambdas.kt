/*
 * Supplies the row content for a steps button: a 26dp icon, a 6dp gap, and a white label read from
 * the steps15 string resource.
 */
package app.ui.affirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.TextStyles
import level.game.R
import level.game.compose_utils.adjustedFontSize as dimensionToDp

object StepsLambdas {
    /**
     * The label mixes two text styles. Its size comes from labelSmall through dimensionToDp, while
     * the rest of its styling comes from titleSmall. The explicit fontSize wins over titleSmall's
     * own size.
     */
    val stepsLambda: @Composable (RowScope.() -> Unit) = {
        val painter = painterResource(R.drawable.google_fit)
        Image(
            painter,
            "",
            Modifier.size(26.dp),
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = stringResource(R.string.steps15),
            color = Color.White,
            fontSize = TextStyles.textStyles.labelSmall.fontSize.dimensionToDp(),
            style = TextStyles.textStyles.titleSmall,
        )
    }
}
