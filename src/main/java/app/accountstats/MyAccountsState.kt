/*
 * Account screen state: a loading flag and the profile, null until loaded.
 */
package app.accountstats

import level.game.feature_hall_of_fame.data.UserProfileData

data class MyAccountsState(
    val isLoading: Boolean = false,
    val userProfileData: UserProfileData? = null)
