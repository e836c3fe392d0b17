package widget.streak

import j2.b1_2
import j2.d1_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fixed serial name keeps serialized data readable if this class is moved or renamed.
 */
@Serializable
@SerialName("level.game.feature_widget.domain.StreakData")
data class StreakData(
    val streak: String,
    val imageUrl: String,
    val title:String,
    val gradientColor: Int = d1_2.r(b1_2.i)
    )
