/*
 * Zero-argument callable that, when invoked, passes its stored item and position to the adapter's
 * onActivityItemClick callback.
 */
package app.ui.adapter

import level.game.model.ActivityResponseItem

class ItemClickLambda(
    private val adapter: ActivityListAdapter2,
    private val item: ActivityResponseItem,
    private val position: Int
) : Function0<Unit> {

    override fun invoke() {
        adapter.callback.onActivityItemClick(item, position)
    }
}
