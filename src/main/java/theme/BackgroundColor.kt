package theme

import androidx.compose.ui.graphics.Color

/** The dark page colour of the Hall of Fame screens, under the black header fades. */
val BackgroundColor = Color.Black
