package level.game.model.onboarding

import java.io.Serializable

/**
 * The user's plan kind; id 1 is the premium plan.
 */
data class SubscriptionType(
    var id: Int
) : Serializable
