/*
 * Forwards the reference's current item, read at click time, and its index to the host callback's
 * onItemAction.
 */
package app.ui.adapter

import kotlin.jvm.internal.Ref.ObjectRef
import level.game.model.ActivityResponseItem

class VoiceOfLevelClickAction(
  private val host: CoachListAdapter,
  private val item: ObjectRef<ActivityResponseItem>,
  private val index: Int,
) : () -> Unit {
  override fun invoke() {
    host.itemSelectCallback.onItemAction(item.element, index, "")
  }
}
