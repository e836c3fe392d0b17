/*
 * Callback that receives the clicked settings item; the argument is never null.
 */
package app.callback

import level.game.model.SettingListItems

interface SettingSelectListener {
    fun onSettingItemClick(item: SettingListItems)
}
