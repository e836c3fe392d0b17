/*
 * Draws a back icon inset 13 dp from the leading edge of a row. The lambda given to
 * clickableWithScale on the 23 dp icon calls the supplied onBack callback.
 */
package app.activity.share

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import level.game.compose_utils.clickableWithScale
import level.game.R

@Composable
fun BackButton(onBack: () -> Unit) {
    Row {
        // The gap is a separate spacer rather than part of the icon's modifier, so it sits outside
        // the area that handles clicks.
        Spacer(modifier = Modifier.width(13.dp))
        Icon(
            painter = painterResource(R.drawable.back3d),
            contentDescription = "go_back",
            modifier = Modifier.size(23.dp).clickableWithScale {
                onBack()
            },
            tint = colorResource(R.color.homeContent)
        )
    }
}
