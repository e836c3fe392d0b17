/*
 * Names a concrete ArrayList subclass of activity items and adds no members.
 */
package level.game.model.workout

import java.util.ArrayList

import level.game.model.ActivityResponseItem

class WorkoutSeriesListResponse : ArrayList<ActivityResponseItem>()
