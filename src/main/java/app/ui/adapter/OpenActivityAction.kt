/*
 * Click action that passes the captured item to the adapter listener's onActivityItemClick when
 * invoked.
 */
package app.ui.adapter

import level.game.model.ActivityResponseItem

class OpenActivityAction(
    private val presenter: ActivityAdapter,
    private val item: ActivityResponseItem,
    index: Int
) : () -> Unit {
    override fun invoke() {
        presenter.listener.onActivityItemClick(item)
    }
}
