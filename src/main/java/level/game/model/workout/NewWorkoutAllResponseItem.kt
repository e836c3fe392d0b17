/*
 * Groups a list of activity items under one category string, and is Serializable.
 */
package level.game.model.workout

import java.io.Serializable
import java.util.ArrayList

import level.game.model.ActivityResponseItem

data class NewWorkoutAllResponseItem(
    val workouts: ArrayList<ActivityResponseItem>,
    val category: String
) : Serializable
