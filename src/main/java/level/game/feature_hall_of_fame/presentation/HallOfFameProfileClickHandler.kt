package level.game.feature_hall_of_fame.presentation

import android.content.Context

/**
 * Loads the clicked user's profile data and then navigates to it.
 */
internal class HallOfFameProfileClickHandler(
    val onProfileClick: (HallOfFameEvent) -> Unit,
    val context: Context,
    val onNavigate: (user: String) -> Unit,
) : (String) -> Unit {
    override fun invoke(user: String) {
        // The load event is sent before navigating, so the profile request is already out when the
        // destination opens.
        onProfileClick.invoke(HallOfFameEvent.LoadProfileData(userId = user, context = context))
        onNavigate.invoke(user)
    }
}
