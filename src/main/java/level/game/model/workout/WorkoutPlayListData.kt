/*
 * Pairs a list of playlist entries with a type string, and is Serializable.
 */
package level.game.model.workout

import java.io.Serializable
import java.util.ArrayList

data class WorkoutPlayListData(
    val data: ArrayList<WorkoutPlayListDetails>,
    val type: String
) : Serializable
