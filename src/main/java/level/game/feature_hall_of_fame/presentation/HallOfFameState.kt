package level.game.feature_hall_of_fame.presentation

import level.game.feature_hall_of_fame.data.HallOfFameUserDetails
import level.game.feature_hall_of_fame.data.UserProfileData

/**
 * Represents the state of the Hall of Fame feature.
 *
 * @property isLoading Indicates whether data is currently being loaded.
 * @property data Hall of Fame users grouped by an integer pair key.
 * @property currentDetailedList A map containing the currently displayed detailed list of users.
 * @property userDetails Profile data of the selected user, or `null` if none is loaded.
 * @property isUserAppreciatedByCurrentUser Indicates whether the current user has appreciated the selected profile.
 * @property usersAppreciationCount The total number of appreciations received by the displayed user.
 */
data class HallOfFameState(
    val isLoading: Boolean = true,
    val data: Map<Pair<Int, Int>, List<HallOfFameUserDetails>> = emptyMap(),
    val currentDetailedList: Map<Pair<Int, Int>, List<HallOfFameUserDetails>> = emptyMap(),
    val userDetails: UserProfileData? = null,
    val isUserAppreciatedByCurrentUser: Boolean = false,
    val usersAppreciationCount: Int = 0
)
