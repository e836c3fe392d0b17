/*
 * Click action for a feedback option: flips that option's isSelected flag, then rebinds the
 * adapter and reports the item and position to selectCallback.
 */
package app.ui.adapter

import kotlin.jvm.internal.Ref
import level.game.R
import level.game.model.today.PostMeditationFeedbackOptionListItems

class ToggleOptionLambda(private val optionItem: Ref.ObjectRef<PostMeditationFeedbackOptionListItems>,
                         private val holder: FeedbackOptionAdapter.FeedbackViewHolder,
                         private val adapter: FeedbackOptionAdapter,
                         private val position:Int
    ) : Function0<Unit> {
    override fun invoke() {
        val item = optionItem.element
        item.isSelected = !item.isSelected
        if (optionItem.element.isSelected) {
            // The captured holder's background is set at once, before the full rebind; e.g. a flag
            // that was false becomes true and shows rect_emoji_bg_selected.
            holder.background.setBackgroundResource(R.drawable.rect_emoji_bg_selected)
        } else {
            holder.background.setBackgroundResource(R.drawable.rect_emoji_bg)
        }
        adapter.notifyDataSetChanged()
        adapter.selectCallback.onFeedbackOptionSelected(
            optionItem.element,
            position,
        )
    }
}
