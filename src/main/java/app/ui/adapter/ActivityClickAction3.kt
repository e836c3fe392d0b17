/*
 * Zero-argument action that, when invoked, passes the referenced item, its position and the
 * adapter's imFor to the adapter's item-select callback.
 */
package app.ui.adapter

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import level.game.model.ActivityResponseItem

class ActivityClickAction3(
    private val activityAdapter8: ActivityListAdapter7,
    private val item: Ref.ObjectRef<ActivityResponseItem>,
    private val pos: Int
) : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
    activityAdapter8.itemSelectCallback.onItemAction(item.element, pos, activityAdapter8.imFor)
  }
}
