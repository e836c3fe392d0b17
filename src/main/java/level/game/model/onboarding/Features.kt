package level.game.model.onboarding

import java.io.Serializable

/**
 * Per-user feature switches sent with the user record.
 */
data class Features(
    var download: DownloadFeature?
) : Serializable

/**
 * Whether offline downloads are on for the user, and how many items may be kept.
 */
data class DownloadFeature(
    var status: Boolean,
    var limit: Int
) : Serializable
