/*
 * Draws one full-width row with a bulb icon at the start and a centred line of resource text
 * beside it. The lambda has a ColumnScope receiver, so it can only be invoked inside a Column-like
 * parent. AffirmationTopBarComposables exposes it as cardContent.
 */
package affirmation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.scaledFontSize

object AffirmationCardComposable {
    val instance: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // The icon size comes from PixldpExtensions.getSize applied to the _20sdp dimension
            // resource, not from a fixed dp value.
            Image(
                modifier = Modifier.size(PixldpExtensions.getSize(R.dimen._20sdp)),
                painter = painterResource(id = R.drawable.ic_affirmation_bulb),
                contentDescription = "bulb")
            // The style supplies the text style, and its size, passed through scaledFontSize,
            // supplies the explicit fontSize. That explicit fontSize takes precedence over the
            // size inside the style.
            val style = fonts.titleSmall
            // weight(1f) gives the text all the width left after the icon and the 5 dp gap, so the
            // text is centred across that remaining space.
            Text(
                modifier = Modifier
                    .weight(1f),
                fontSize = scaledFontSize(style.fontSize),
                style = style,
                text = stringResource(R.string.affirmationVideo1),
                textAlign = TextAlign.Center)}
    }
}
