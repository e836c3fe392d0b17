/*
 * Holds an id, a path and a duration kept as text, all reassignable.
 */
package level.game.model

import java.io.Serializable

data class AnsImageAudionPathArray(
    var id: String,
    var path:String,
    var durationInMins: String
): Serializable
