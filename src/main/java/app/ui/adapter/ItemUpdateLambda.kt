/*
 * Zero-argument callable that, when invoked, passes its stored item and position to the adapter's
 * onActivityChildClick callback.
 */
package app.ui.adapter

import level.game.model.ActivityResponseItem

class ItemUpdateLambda(
    private val adapter: SeriesListAdapter,
    private val item: ActivityResponseItem,
    private val position: Int
) : Function0<Unit> {

    override fun invoke() {
        adapter.itemSelectCallback.onActivityChildClick(item, position)
    }
}
