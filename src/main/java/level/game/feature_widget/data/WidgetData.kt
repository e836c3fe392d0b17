package level.game.feature_widget.data

import androidx.annotation.Keep

/**
 * A data class that encapsulates all the information needed to display the streak widget.
 */
@Keep
data class WidgetData(
    val currentStreak: Int,
    val dates: Map<String, Boolean>,
    val recoveries: Int
)
