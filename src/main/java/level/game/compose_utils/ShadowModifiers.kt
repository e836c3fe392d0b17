package level.game.compose_utils

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import level.game.R

/**
 * Draws a soft shadow of [color] at [alpha] behind the content (see ShadowDrawer): blurred by
 * [shadowRadius], with [borderRadius] corners, moved by [offsetX]/[offsetY] and grown by [spread].
 */
fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.2f,
    borderRadius: Dp = 0.dp,
    shadowRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
): Modifier = drawBehind(ShadowDrawer(spread, offsetX, offsetY, shadowRadius, color, alpha, borderRadius))

/** The round ring that marks the signed-in user's own picture in a list. */
@Composable
fun currentUserBorder(): Modifier = Modifier.border(3.dp, colorResource(R.color.home_icon_selected), CircleShape)
