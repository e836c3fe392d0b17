/*
 * Click action that, when invoked, passes its setting item to the list adapter's selection
 * callback.
 */
package app.ui.adapter

import level.game.model.SettingListItems

class SettingSelectAction(
    private val settingsScreen: SettingListAdapter,
    private val item: SettingListItems,
    position: Int
) : () -> Unit {
    override fun invoke() {
        settingsScreen.listSelectionCallback.onSettingSelected(item)
    }
}
