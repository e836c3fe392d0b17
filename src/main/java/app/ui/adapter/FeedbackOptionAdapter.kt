/*
 * Renders feedback options as cards the user can toggle. Selection state lives on each option
 * object: binding reads isSelected to choose the background, and a tap flips it. A tap then
 * redraws only that row and reports the option and its position. Each toggle is independent, so
 * any number of options can be selected at once.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.binding.ElasticCardBinding
import app.callback.FeedbackSelectCallback
import level.game.R
import level.game.model.today.PostMeditationFeedbackOptionListItems
import java.util.ArrayList

class FeedbackOptionAdapter(
    activityContext: Context,
    val selectCallback: FeedbackSelectCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: ArrayList<PostMeditationFeedbackOptionListItems> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as FeedbackViewHolder
        val item: PostMeditationFeedbackOptionListItems = items[position]

        val name = item.name
        //set data to views
        itemHolder.nameText.text = name

        // Both branches set a background because recycled views would otherwise keep the previous
        // row's look.
        if (item.isSelected) {
            itemHolder.background.setBackgroundResource(R.drawable.rect_emoji_bg_selected)
        } else {
            itemHolder.background.setBackgroundResource(R.drawable.rect_emoji_bg)
        }

        //set on item click listener to each item
        holder.itemView.setDebouncedClickListener {
            // Mutates the shared model object, so any list holding the same option sees the new
            // state.
            item.isSelected = !item.isSelected
            // Rebinds only this row; no other row's state depends on this tap.
            notifyItemChanged(position)
            // Runs after the toggle, so the callback sees the updated isSelected value.
            selectCallback.onFeedbackOptionSelected(item, position)
        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ElasticCardBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return FeedbackViewHolder(binding)
    }

    /**
     * Exposes the text view and the background container that binding updates.
     */
    class FeedbackViewHolder (binding: ElasticCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameText: AppCompatTextView = binding.txtGoalName
        val background: LinearLayout = binding.mainLayout
        init {
            binding.parent
        }

    }
}
