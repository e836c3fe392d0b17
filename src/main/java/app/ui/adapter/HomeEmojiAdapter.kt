/*
 * Shows a list of emoji choices with one highlighted and reports taps to EmojiSelectCallback.
 * Callers fill listItems directly. Position 0 is highlighted until a tap moves selectedPosition,
 * after which the whole list is redrawn.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.binding.EmojiItemBinding
import app.callback.EmojiSelectCallback
import level.game.R
import level.game.model.today.HomeEmojiListItems

class HomeEmojiAdapter(
    activityContext: Context,
    private val onItemSelect: EmojiSelectCallback
) :
    RecyclerView.Adapter<HomeEmojiAdapter.EmojiViewHolder>() {

    val listItems = ArrayList<HomeEmojiListItems>()

    /**
     * Passed unchanged to the callback on every tap.
     */
    var filterText: String = ""
    private var selectedPosition = 0

    /**
     * Set during binding to each highlighted position, so after a pass it holds the last
     * highlighted row that was bound.
     */
    var clickedPosition = 0

    override fun getItemCount() = listItems.size

    class EmojiViewHolder(binding: EmojiItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var mainLayout = binding.mainLayout
        var emojiImage = binding.txtEmojiImage
        var emojiName = binding.txtEmojiName
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        val item = listItems[position]
        // emojiImage must be non-null, because a null drawable id throws here.
        holder.emojiImage.setImageResource(item.emojiImage!!)
        holder.emojiName.text = item.emojiName

        // An item flagged isSelected is highlighted in addition to the selected position, so two
        // rows can appear selected at once.
        if (selectedPosition == position || item.isSelected) {
            clickedPosition = position
            holder.mainLayout.setBackgroundResource(R.drawable.rect_emoji_bg_selected)
        } else {
            holder.mainLayout.setBackgroundResource(R.drawable.rect_emoji_bg)
        }

        holder.itemView.setDebouncedClickListener {
            holder.mainLayout.setBackgroundResource(R.drawable.rect_emoji_bg_selected)
            selectedPosition = position
            notifyDataSetChanged()
            // clickedPosition is read before the rebind requested above runs. It therefore still
            // holds the previously highlighted position, while position is the newly tapped one.
            onItemSelect.onEmojiSelected(item, position, filterText, clickedPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        return EmojiViewHolder(
            EmojiItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
