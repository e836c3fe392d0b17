/*
 * Pairs an id with active-screen settings and a list of users.
 */
package level.game.model

import level.game.model.onboarding.User

data class AppActivityResponse(
    val id: Int,
    val screens_active: ScreensActive,
    val user: List<User>
)
