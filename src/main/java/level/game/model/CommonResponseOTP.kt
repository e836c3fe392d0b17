/*
 * String Status and Boolean status are separate fields; the var fields stay reassignable after
 * construction.
 */
package level.game.model

import level.game.model.onboarding.User

data class CommonResponseOTP(
    val Status: String,
    val Details: String,
    var onboardingCompleted: Boolean,
    var experience_onboardingCompleted: Boolean,
    var user: List<User>,
    var status: Boolean,
)
