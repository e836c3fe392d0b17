package gift.history.ui

import level.game.compose_utils.ScreenBackgroundColor

/** Colour the gift header picture fades into: the screen's own background. */
val HeaderGradientColor = ScreenBackgroundColor

/** Background of the bottom bar pinned under the gift screens' content. */
val BottomBarColor = ScreenBackgroundColor
