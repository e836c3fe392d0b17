package hallOfFame

import app.data.model.Resource
import level.game.feature_hall_of_fame.data.UserProfileData

/**
 * Loads the signed-in user's profile for the account screen.
 */
interface UserProfileService {
    /**
     * Suspends, so it must be called from a coroutine. The profile comes back wrapped in a
     * Resource.
     */
    suspend fun getUserProfileData(authHeader: String): Resource<UserProfileData>
}
