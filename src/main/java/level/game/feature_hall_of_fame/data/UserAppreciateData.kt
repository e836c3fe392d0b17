package level.game.feature_hall_of_fame.data

import androidx.annotation.Keep
import bn.b_2

/**
 * Field names follow Kotlin style; only currentUser is renamed, mapping to the serialized key
 * "current_user" through b_2.
 */
@Keep
data class UserAppreciateData(
    val applause: Int,
    @b_2(
        "current_user"
    ) val currentUser: Int,
    val id: Int,
    val message: String,
)
