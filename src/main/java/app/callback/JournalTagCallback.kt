package app.callback

import level.game.model.JournalTagArray

interface JournalTagCallback {
    /**
     * All three methods receive nullable tags together with a position.
     */
    fun onTagClick(tags: JournalTagArray?, pos: Int)
    fun onTagAdd(tags: JournalTagArray?, pos: Int)
    fun onTagRemove(tags: JournalTagArray?, pos: Int)
}
