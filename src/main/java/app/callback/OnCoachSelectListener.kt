/*
 * Callback that receives the selected coach entry, which may be null.
 */
package app.callback

import level.game.model.CoachListResponseItem

interface OnCoachSelectListener {
    fun onCoachSelected(coach: CoachListResponseItem?)
}
