/*
 * Gson model of one appreciation record, with the current_user JSON key mapped to currentUser.
 */
package level.game.feature_hall_of_fame.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserAppreciateData(
    val applause: Int,
    @SerializedName(
        "current_user"
    ) val currentUser: Int,
    val id: Int,
    val message: String,
)
