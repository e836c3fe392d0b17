/*
 * Callback that receives the chosen settings item, which may be null.
 */
package app.callback

import level.game.model.SettingListItems

interface ListSelectionCallback {
    fun onSettingSelected(setting: SettingListItems?)
}
