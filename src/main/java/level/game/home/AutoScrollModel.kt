/*
 * Value type for one auto-scroll item: an id, header and body text, an Int image and three Compose
 * colors.
 */
package level.game.home

import androidx.compose.ui.graphics.Color

data class AutoScrollModel(
    val id: Int,
    val headerText: String,
    val bodyText: String,
    val image: Int,
    val backgroundColor: Color,
    val fadeColor: Color,
    val tintColor: Color
)
