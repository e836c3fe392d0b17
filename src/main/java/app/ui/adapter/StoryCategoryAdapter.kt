/*
 * Shows one row per story category: a title, a horizontal nested list of music items and a "see
 * all" button. Each bind creates a fresh ActivityListAdapter6 for the nested list, fills it with
 * the category's music and stores it in the shared companion field. This adapter is the nested
 * adapters' listener and forwards their item selections to StoryCallback. The button appears only
 * when a category has two or more music items.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setupLayoutManager
import app.alerts.setDebouncedClickListener
import app.binding.StoryCategoryBinding
import app.callback.StoryCallback
import app.callback.ActivityItemListener
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.StoryResponseList
import java.util.ArrayList

class StoryCategoryAdapter(
    activityContext: Context,
    val selectCallback: StoryCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ActivityItemListener {

    /**
     * Public so callers can fill it directly; nothing here notifies the adapter when it changes.
     */
    val items: ArrayList<StoryResponseList> = ArrayList()
    private val context = activityContext

    companion object {
        /**
         * Companion state is shared by every instance and overwritten on each bind, so it refers
         * only to the nested adapter bound most recently.
         */
        var musicAdapter: ActivityListAdapter6? = null
    }


    /**
     * Nested adapters call this; the position and list pass through unchanged.
     */
    override fun onMusicSelected(position: Int, item: ArrayList<ActivityResponseItem>) {
        selectCallback.onStoryClick(position, item)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as StoryCategoryViewHolder
        val item: StoryResponseList = items[position]

        val categoryName = item.category
        val categoryText = itemHolder.categoryText
        categoryText.text = categoryName

        val musicList = itemHolder.musicList
        // Runs on every bind, recycled rows included, so each bind sets the nested list's layout
        // again.
        context.setupLayoutManager(musicList, "horizontal")

        // A new nested adapter per bind keeps a recycled row from showing the previous category's
        // music.
        musicAdapter = ActivityListAdapter6(context, this)
        musicList.adapter = musicAdapter


        categoryText.setTextColor(ContextCompat.getColor(context, R.color.white))
        val iconColor = ContextCompat.getColor(context, R.color.white)
        val seeAllView = itemHolder.seeAllButton
        seeAllView.setTextColor(iconColor)

        // Never null here because the field was assigned just above.
        musicAdapter?.let { adapter ->
            val newItems: List<ActivityResponseItem> = item.music

            // Replaces the nested adapter's list contents in place, then redraws the whole nested
            // list.
            val items = adapter.listItems
            items.clear()
            items.addAll(newItems)

            adapter.notifyDataSetChanged()

        }

        // Zero or one music item hides the button; two or more show it.
        if (item.music.size <= 1) {
            seeAllView.visibility = View.GONE
        } else {
            seeAllView.visibility = View.VISIBLE
        }

        seeAllView.setDebouncedClickListener {
            // Passes the category's full music list, not just what is visible.
            selectCallback.onSeeAllClick(item.music)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This inflate overload inflates with attachToParent false, so RecyclerView adds the view.
        val binding = StoryCategoryBinding.inflate(LayoutInflater.from(parent.context), parent)
        return StoryCategoryViewHolder(binding)
    }

    /**
     * Holds the title, the nested list and the button that each bind updates.
     */
    class StoryCategoryViewHolder (binding: StoryCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        val categoryText: AppCompatTextView = binding.txtTitle
        val musicList: RecyclerView = binding.recyclerViewStoryList
        val seeAllButton: AppCompatTextView = binding.btnSeeAll
    }
}
