package app.callback

import level.game.model.today.GoalListItems

interface GoalSelectListener {
    /**
     * goal and emojiIcon may be null; emojiId is always an int.
     */
    fun onGoalEdited(goal: GoalListItems?, pos: Int, emojiIcon: String?, emojiId: Int)
}
