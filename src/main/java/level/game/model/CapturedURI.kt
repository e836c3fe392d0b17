package level.game.model

/**
 * One captured media item, kept by its content URI string.
 */
data class CapturedURI(val uri: String)
