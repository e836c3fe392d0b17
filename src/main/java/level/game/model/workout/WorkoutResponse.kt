/*
 * Bundles nullable playlist sections with a nullable activity item. Only the workout can be
 * reassigned.
 */
package level.game.model.workout

import java.io.Serializable
import java.util.ArrayList

import level.game.model.ActivityResponseItem

data class WorkoutResponse(
    val inside_data: ArrayList<WorkoutPlayListData>?,
    var workout: ActivityResponseItem?
) : Serializable
