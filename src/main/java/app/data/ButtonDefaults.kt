/*
 * Builds Material 3 button colors and elevations inside composition, with token values as
 * defaults. buttonColors derives the content and disabled colors from the container color and the
 * theme surface. Each elevation builder fills every state of a ButtonElevation: one lets the
 * caller set every state, the other sets all but the resting state from fixed tokens.
 */
package app.data

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.Dp

/**
 * Defaults are evaluated in order, so contentColor follows a containerColor the caller passes. The
 * disabled fill is the token color at alpha 0.38 composited over the surface color at the disabled
 * elevation; over an opaque surface each channel is 0.38 × token + 0.62 × surface. The disabled
 * content color is derived from containerColor, not from contentColor, so overriding contentColor
 * alone leaves it unchanged.
 */
@Composable
fun buttonColors(
    containerColor: Color = ButtonTokens.ContainerColor.toColor(),
    contentColor: Color = contentColorFor(containerColor),
    disabledContainerColor: Color =
        ButtonTokens.DisabledContainerColor
            .toColor()
            .copy(0.38f)
            .compositeOver(
                MaterialTheme.colorScheme.surfaceColorAtElevation(ButtonTokens.DisabledContainerElevation)
            ),
    disabledContentColor: Color =
        contentColorFor(containerColor)
            .copy(0.38f),
): ButtonColors =
    ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

/**
 * Creates a [ButtonElevation] with the given elevation for each state.
 *
 * @param defaultElevation the elevation when enabled and not interacted with.
 * @param pressedElevation the elevation when enabled and pressed.
 * @param disabledElevation the elevation when not enabled.
 */
@Composable
fun buttonElevation(
    defaultElevation: Dp = ButtonTokens.ContainerElevation,
    pressedElevation: Dp = ButtonTokens.PressedContainerElevation,
    focusedElevation: Dp = ButtonTokens.FocusContainerElevation,
    hoveredElevation: Dp = ButtonTokens.HoverContainerElevation,
    draggedElevation: Dp = ButtonTokens.DraggedContainerElevation,
    disabledElevation: Dp = ButtonTokens.DisabledContainerElevation,
): ButtonElevation =
    ButtonElevation(
        defaultElevation = defaultElevation,
        pressedElevation = pressedElevation,
        focusedElevation = focusedElevation,
        hoveredElevation = hoveredElevation,
        draggedElevation = draggedElevation,
        disabledElevation = disabledElevation,
    )
/**
 * Only the resting elevation is chosen by the caller; the other five states come from
 * ButtonElevationTokens, not the ButtonTokens defaults used by buttonElevation.
 */
@Composable
fun buttonElevationDefault(defaultElevation: Dp): ButtonElevation =
    ButtonElevation(
        defaultElevation = defaultElevation,
        pressedElevation = ButtonElevationTokens.Pressed,
        disabledElevation = ButtonElevationTokens.Disabled,
        focusedElevation = ButtonElevationTokens.Focused,
        hoveredElevation = ButtonElevationTokens.Hovered,
        draggedElevation = ButtonElevationTokens.Dragged,
    )
