/*
 * Lists the actions the hall of fame screens send to the view model through its onEvents method.
 */
package level.game.feature_hall_of_fame.presentation

import android.content.Context

sealed interface HallOfFameEvent {
    data class LoadData(val context: Context) : HallOfFameEvent
    /**
     * The pair carries the start and end of the streak range for the list to load.
     */
    data class LoadListData(val streakBounds: Pair<Int, Int>) : HallOfFameEvent
    data class LoadProfileData(val userId: String, val context: Context) : HallOfFameEvent
    data class AppreciateUser(
        val userId: String,
        val context: Context
    ) : HallOfFameEvent

    data class UnAppreciate(val userId: String, val context: Context) : HallOfFameEvent
}
