package level.game.model

/**
 * Body (workout) totals in the profile analytics, shaped like Mind and Journal.
 */
data class Body(
    val count: Int,
    val percentage_value: String,
    val xp: Int
)
