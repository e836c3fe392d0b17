/*
 * Holds an appreciation record's id, message text and applause count.
 */
package level.game.feature_hall_of_fame.data

import androidx.annotation.Keep

@Keep
data class GaveAppreciateData(
    val id: Int,
    val message: String,
    val applause: Int,
)
