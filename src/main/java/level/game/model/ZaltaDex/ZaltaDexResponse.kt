/*
 * Data class holding reply text and an optional ActivityResponseItem that may be null.
 */
package level.game.model.ZaltaDex

import level.game.model.ActivityResponseItem

data class ZaltaDexResponse(
    var message: String,
    var recommendation: ActivityResponseItem?
)
