package app.callback

import level.game.model.ActivityResponseItem

interface ActivityActionCallback {
    /**
     * Both the content and the note may be null; the position is always set.
     */
    fun onActivityNoteSaved(content: ActivityResponseItem?, position: Int, note: String?)
}
