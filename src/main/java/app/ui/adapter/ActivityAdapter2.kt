/*
 * Shows a list of activities as cards, each with title, type label, coach, XP, duration,
 * thumbnail, a "new" animation and a premium lock. submitList replaces both backing lists and
 * redraws the whole list. onBindViewHolder reads only filteredItems, which also sets getItemCount.
 * RecyclerView reuses holders, so every bind first makes the views a previous row may have hidden
 * visible again, then hides them per item. The category passed at construction applies to every
 * row, and a tap passes the item, its bound position and an empty string to onItemAction.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.alerts.isUnlocked
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.binding.TaskDetailsBinding
import app.callback.ActivityActionCallback
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.session.SharePreferenceManager

class ActivityAdapter2(
    activityContext: Context,
    private val onActivitySelect: ActivityActionCallback,
    private val category: String?,
) :
    RecyclerView.Adapter<ActivityAdapter2.ActivityViewHolder>() {

    private val context: Context = activityContext
    /**
     * filteredItems is the list that is displayed and counted, while listItems keeps the same
     * entries as submitted; submitList replaces both together.
     */
    var filteredItems = ArrayList<ActivityResponseItem>()
    val listItems = ArrayList<ActivityResponseItem>()
    /**
     * True only while submitList's notifyDataSetChanged runs, so a submitList call made during
     * that notification swaps the data without notifying a second time.
     */
    private var isNotifying: Boolean = false

    /**
     * Keeps direct references to the bound views so onBindViewHolder does not look them up on
     * every bind.
     */
    class ActivityViewHolder(binding: TaskDetailsBinding) : RecyclerView.ViewHolder(binding.root) {
        var titleText = binding.txtTitle
        var taskTypeText = binding.txtTaskType
        var coachNameText = binding.txtCoachName
        var taskTimeText = binding.txtTaskTime
        var taskPointsText = binding.txtTaskPoints
        var doubleXpLayout = binding.lottieDoubleXp
        var timeIcon = binding.timeImg
        var xpIcon = binding.xpImg
        var thumbnailImage = binding.imgTask
        var lockIcon = binding.imgLock
        var mainCard = binding.layoutMain
        var newAnimation = binding.lottieMain
        var elasticRoot = binding.root
    }

    /**
     * Copies the entries into both lists, so later additions or removals in the caller's list do
     * not reach the adapter; an empty list clears the display.
     */
    fun submitList(listModel: ArrayList<ActivityResponseItem>) {
        listItems.clear()
        filteredItems.clear()
        listItems.addAll(listModel)
        filteredItems.addAll(listModel)
        if (!isNotifying) {
            isNotifying = true
            super.notifyDataSetChanged()
            isNotifying = false
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ActivityViewHolder, i: Int) {
        // Nothing is bound when the list is empty. Otherwise the position is capped at the last
        // index, so a stale position 5 on a 3-item list binds item 2.
        if (filteredItems.size != 0) {
            val item = filteredItems[i.coerceAtMost(filteredItems.size - 1)]

            //set title
            holder.titleText.text = item.name
            holder.titleText.isSelected = true
            // Because category is fixed for the adapter, either every card gets the sleep border
            // or none does.
            if (category == "Sleep") {
                holder.mainCard.strokeColor =
                    ContextCompat.getColor(context, R.color.sleepCardBorderBG)
            }

            // set activity label
            holder.taskTypeText.visibility = View.VISIBLE
            // These views are made visible first because the journal, type 9 and zero-duration
            // branches below hide them, and the holder may come from such a row.
            holder.taskTimeText.visibility = View.VISIBLE
            holder.timeIcon.visibility = View.VISIBLE
            // The type codes map to labels as follows: 1 clears the text, 2 meditation, 3 music, 4
            // belrenia, 5 sleep story, 6 journal with the time views hidden, 13 steps, and 9 hides
            // the label. Any other code sets no text.
            if (Integer.valueOf(item.activity_type).equals(1)) {
                holder.taskTypeText.text = ""
            } else if (Integer.valueOf(item.activity_type).equals(2)) {
                holder.taskTypeText.text = context.getString(R.string.meditation)
            } else if (Integer.valueOf(item.activity_type).equals(3)) {
                holder.taskTypeText.text = context.getString(R.string.music)
            } else if (Integer.valueOf(item.activity_type).equals(5)) {
                holder.taskTypeText.text = context.getString(R.string.sleepStory)
            } else if (Integer.valueOf(item.activity_type).equals(4)) {
                holder.taskTypeText.text = context.getString(R.string.belrenia)
            } else if (Integer.valueOf(item.activity_type).equals(6)) {
                holder.taskTypeText.text = context.getString(R.string.journal)
                holder.taskTimeText.visibility = View.GONE
                holder.timeIcon.visibility = View.GONE
            } else if (Integer.valueOf(item.activity_type).equals(13)) {
                holder.taskTypeText.text = context.getString(R.string.steps)
            } else if (Integer.valueOf(item.activity_type).equals(9)) {
                holder.taskTypeText.visibility = View.GONE
            }

            // set coach
            if (item.coach_name != "0") {
                val coachText =
                    context.getString(R.string.coach) + " - " + item.coach_name
                holder.coachNameText.text = coachText
                holder.coachNameText.visibility = View.VISIBLE
            } else {
                holder.coachNameText.visibility = View.GONE
            }

            // set XP
            when (item.xp) {
                0 -> {
                    holder.xpIcon.visibility = View.GONE
                    holder.taskPointsText.visibility = View.GONE
                    holder.doubleXpLayout.visibility = View.GONE
                }

                20 -> {
                    holder.xpIcon.visibility = View.GONE
                    holder.taskPointsText.visibility = View.GONE
                    holder.doubleXpLayout.visibility = View.VISIBLE
                }

                else -> {
                    holder.doubleXpLayout.visibility = View.GONE
                    holder.xpIcon.visibility = View.VISIBLE
                    holder.taskPointsText.visibility = View.VISIBLE
                    holder.taskPointsText.text =
                        item.xp.toString() + " " + context.getString(R.string.xp)
                }
            }

            // set time
            if (item.time_in_seconds != 0) {
                holder.taskTimeText.text =
                    (item.time_in_seconds / 60).toString() + " " + context.getString(R.string.mins)
            } else {
                holder.taskTimeText.visibility = View.GONE
                holder.timeIcon.visibility = View.GONE
            }

            // set thumbnail
            holder.thumbnailImage.setImageDrawable(null)
            // A null URL leaves the image empty, and an empty URL sets the rect drawable as
            // background without loading. Any other URL goes to loadImageIfAttached along with
            // R.drawable.rect.
            if (item.thumbnail_md_url != null) {
                if (item.thumbnail_md_url == "") {
                    holder.thumbnailImage.background =
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rect, null)
                } else {
                    holder.thumbnailImage.loadImageIfAttached(
                        item.thumbnail_md_url,
                        R.drawable.rect,
                    )
                }
            }

            // set NEW icon
            if (item.isNew) {
                holder.newAnimation.visibility = View.VISIBLE
            } else {
                holder.newAnimation.visibility = View.GONE
            }

            // set premium lock icon
            var isPremiumUser =
                isUnlocked(SharePreferenceManager.getInstance(context)?.getUserLogin()?.get(0)?.premium_till.toString())
            // The lock shows only for paid items (isPaid 1) when isUnlocked returns false.
            if (!isPremiumUser && item.isPaid == 1) {
                holder.lockIcon.visibility = View.VISIBLE
            } else {
                holder.lockIcon.visibility = View.GONE
            }

            // click listener
            holder.elasticRoot.setDebouncedClickListener(
                action = { onActivitySelect.onItemAction(item, i, "") }
            )
        }
    }

    /**
     * Counts filteredItems, the same list that onBindViewHolder indexes.
     */
    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is inflated without attaching it to the parent, because RecyclerView attaches
        // it itself.
        val binding = TaskDetailsBinding.inflate(inflater, parent, false)
        return ActivityViewHolder(binding)
    }
}
