/*
 * Names a concrete ArrayList subclass of category items and adds no members.
 */
package level.game.model.workout

import java.util.ArrayList

class NewWorkoutAllResponse : ArrayList<NewWorkoutAllResponseItem>()
