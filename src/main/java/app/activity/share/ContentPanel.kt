/*
 * Back icon that runs a ClearSearchAction when tapped, with a scale effect. The action is built
 * from the back callback, the focus manager and the text-change callback.
 */
package app.activity.share

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.clickableWithScale

@Composable
fun ContentPanel(
    onBack: () -> Unit,
    focusManager: FocusManager,
    onTextChange: (String) -> Unit,
) {
    Icon(
        painter = painterResource(R.drawable.back3d),
        contentDescription = "",
        modifier = Modifier
            .padding(start = 10.dp)
            .size(22.dp)
            .clickableWithScale(ClearSearchAction(onBack, focusManager, onTextChange)),
        tint = colorResource(R.color.homeContent),
    )
}
