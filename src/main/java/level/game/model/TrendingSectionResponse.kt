/*
 * Wraps a nullable, reassignable list of trending ActivityResponseItem entries.
 */
package level.game.model

data class TrendingSectionResponse(

    var trending: ArrayList<ActivityResponseItem>?,

    )
