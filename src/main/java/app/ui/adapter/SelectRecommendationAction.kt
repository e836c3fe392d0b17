/*
 * A callable that, when invoked, passes the item held in the reference to the adapter's activity
 * callback.
 */
package app.ui.adapter

import kotlin.jvm.internal.Ref
import level.game.model.ActivityResponseItem

class SelectRecommendationAction(private val adapter: SeriesListAdapter, private val item: Ref.ObjectRef<ActivityResponseItem>, index: Int) : () -> Unit {

    override fun invoke() {
        adapter.activityCallback.onActivityItemClick(item.element)
    }
}
