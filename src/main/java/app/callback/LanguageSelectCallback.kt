/*
 * Callback for a chosen language with its position, icon string and integer id.
 */
package app.callback

import level.game.model.today.LanguageListItems

interface LanguageSelectCallback {
    fun onLanguageSelected(language: LanguageListItems?, pos: Int, emojiIcon: String?, langId: Int)
}
