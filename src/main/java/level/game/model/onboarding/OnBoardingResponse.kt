package level.game.model.onboarding

/**
 * The login reply: the signed-in user and whether onboarding and the experience questions are done.
 */
data class OnBoardingResponse(
    var user: List<User>,
    var onboardingCompleted: Boolean,
    var experience_onboardingCompleted: Boolean
)
