package level.game.model

/**
 * Whether the body page is active, with its message, like the other pages' state.
 */
data class BodyPage(
    val message: String,
    val status: Boolean
)
