/*
 * Callback that receives the clicked concern list item, which is never null.
 */
package app.callback

import level.game.model.today.ConcernListItems

interface ConcernItemClickListener {
    fun onConcernItemClick(item: ConcernListItems)
}
