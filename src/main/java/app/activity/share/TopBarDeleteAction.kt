/*
 * Renders a toggle icon for the downloads top bar, driven by the DownloadsScreenState captured at
 * construction. Unlike the Function-typed wrappers around it, it is a plain class with an operator
 * invoke, so callers call it directly with their RowScope. Clicks are handed to a ToggleHandler
 * built from the same state and onDelete, which decides what action is sent.
 */
package app.activity.share

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import feature.state.DeleteListAction
import feature.state.DownloadsScreenState
import level.game.R

/** Top bar action: while there are downloaded workouts, shows a close icon in
 *  delete mode and a delete icon otherwise; a click goes to [ToggleHandler]. */
class TopBarDeleteAction(
    private val state: DownloadsScreenState,
    private val onDelete: (DeleteListAction) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: RowScope,
        composer: Composer?,
        changed: Int,
    ) {
        with(scope) {
            // A null list and an empty list both hide the icon, so nothing is emitted into the
            // row.
            if (!state.downloadedWorkouts.isNullOrEmpty()) {
                // The icon follows state.isInDeleteState: true shows ic_close_colorfull and false
                // shows delete_icon.
                val iconRes =
                    if (state.isInDeleteState) {
                        R.drawable.ic_close_colorfull
                    } else {
                        R.drawable.delete_icon
                    }
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = "delete_from_downloads",
                    modifier =
                        Modifier
                            .size(25.dp)
                            .clickable(
                                onClick = ToggleHandler(state = state, onSelect = onDelete),
                            ),
                    tint = colorResource(id = R.color.homeContent),
                )
            }
        }
    }
}
