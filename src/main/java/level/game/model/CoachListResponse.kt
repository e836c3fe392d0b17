package level.game.model

/**
 * The get/coaches reply: a top-level array of coaches.
 */
class CoachListResponse : ArrayList<CoachListResponseItem>()
