/*
 * Bundles an id, a ScreensActive value and a list of onboarding User objects.
 */
package level.game.model

import level.game.model.onboarding.User

data class PaymentSuccessSaveData(
    val id: Int,
    val screens_active: ScreensActive,
    val user: List<User>
)
