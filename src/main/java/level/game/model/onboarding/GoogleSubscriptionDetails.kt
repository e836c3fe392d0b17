package level.game.model.onboarding

import java.io.Serializable

/**
 * The user's Google Play subscription: status is "ACTIVE" while it runs; subscription_type names
 * the plan ("free" when there is none).
 */
data class GoogleSubscriptionDetails(
    var status: String?,
    var subscription_type: String?
) : Serializable
