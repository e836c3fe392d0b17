/*
 * Callback that receives the selected concern list item; the argument is non-null.
 */
package app.callback

import level.game.model.today.ConcernListItems

interface ConcernListListener {
    fun onConcernSelected(item:ConcernListItems)
}
