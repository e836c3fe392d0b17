/*
 * Serializable widget payload holding streak text, image URL, title and an ARGB gradient colour.
 */
package widget.streak

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * A fixed serial name keeps the encoded type name stable; the colour defaults to transparent.
 */
@Serializable
@SerialName("level.game.feature_widget.domain.StreakData")
data class StreakData(
    val streak: String,
    val imageUrl: String,
    val title:String,
    val gradientColor: Int = Color.Transparent.toArgb()
    )
