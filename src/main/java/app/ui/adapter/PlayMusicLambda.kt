/*
 * Click action for a story category row: passes the item's music field to the host's
 * selectCallback through onSeeAllClick.
 */
package app.ui.adapter

import kotlin.jvm.internal.Ref
import level.game.model.StoryResponseList

class PlayMusicLambda(
    private val host:StoryCategoryAdapter, private val item: Ref.ObjectRef<StoryResponseList>,
    position:Int,
) : Function0<Unit> {
    override fun invoke() {
        host.selectCallback.onSeeAllClick(item.element.music)
    }
}
