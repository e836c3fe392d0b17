/*
 * Binds a list of ActivityResponseItem rows into task cards for a RecyclerView. getItemCount
 * returns the size of the public listItems, so that list is the whole data set. onCreateViewHolder
 * inflates one TaskDetailsBinding per holder. onBindViewHolder fills in the title, category label,
 * XP badge, duration, thumbnail, new-item animation and lock icon from the item and the stored
 * login. Each of those views gets its visibility set in every branch, so recycled holders keep no
 * visibility from earlier rows. A tap on the card root goes through a debounced listener to an
 * ActivityActionDispatch built from this adapter, the item and its position.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.skydoves.elasticviews.ElasticLayout

import app.binding.TaskDetailsBinding
import app.alerts.isUnlocked
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.callback.ActivityActionCallback

import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager

/**
 * The Context is kept for string and drawable lookups and for the SharePreferenceManager login
 * read. itemSelectCallback is public and is not called anywhere in this class.
 */
class ActivityListAdapter4(
    activityContext: Context,
    val itemSelectCallback: ActivityActionCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Rows are read by position in both getItemCount and onBindViewHolder, so any change to this
     * list must be followed by the matching RecyclerView notify call to keep positions in step.
     */
    val listItems: ArrayList<ActivityResponseItem> = ArrayList()
    val context: Context

    init {
        this.context = activityContext

    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ActivityItemViewHolder.
        val viewHolder = holder as ActivityItemViewHolder
        val item = listItems[position]
        val title = item.name
        viewHolder.titleView.text = title
        // Selecting the title lets a marquee ellipsize scroll, if the layout sets one.
        viewHolder.titleView.isSelected = true
        val finalCategory = item.category
        // The category is the default label; activity types 6 and 13 replace it with the journal
        // and steps strings.
        viewHolder.taskTypeView.text = finalCategory

        if (item.activity_type.equals(6)) {
            viewHolder.taskTypeView.text = context.getString(R.string.journal)
        } else if (item.activity_type.equals(13)) {
            viewHolder.taskTypeView.text = context.getString(R.string.steps)
        }
        // This card never shows a coach name, whatever the item holds.
        viewHolder.coachNameView.visibility = View.GONE


        // The XP badge has three states. Type 3 or xp 0 hides every XP view. An xp of 20 shows
        // only the double-XP layout. Any other value shows the icon and the text; for example, xp
        // 15 reads 15, a space, then the xp string.
        var xp = item.xp
        val type = item.activity_type
        if (type.equals(3)) {
            viewHolder.taskPointsView.visibility = View.GONE
            viewHolder.doubleXpLayout.visibility = View.GONE
            viewHolder.xpIconView.visibility = View.GONE
        } else {
            if (item.xp == 0) {
                viewHolder.xpIconView.visibility = View.GONE
                viewHolder.taskPointsView.visibility = View.GONE
                viewHolder.doubleXpLayout.visibility = View.GONE
            } else if (item.xp == 20) {
                viewHolder.xpIconView.visibility = View.GONE
                viewHolder.taskPointsView.visibility = View.GONE
                viewHolder.doubleXpLayout.visibility = View.VISIBLE
            } else {
                viewHolder.doubleXpLayout.visibility = View.GONE
                viewHolder.xpIconView.visibility = View.VISIBLE
                viewHolder.taskPointsView.visibility = View.VISIBLE

                viewHolder.taskPointsView.text = item.xp.toString() + " " + context.getString(R.string.xp)
            }

        }

        val time = item.time_in_seconds
        // The time is shown as whole minutes rounded down, for example 90 seconds reads "1 mins".
        // A zero time hides the view; any other time makes it visible again for recycled holders.
        if (time != 0) {
            viewHolder.taskTimeView.visibility = View.VISIBLE
            viewHolder.taskTimeView.text =
                (item.time_in_seconds / 60).toString() + " " + context.getString(R.string.mins)
        } else {
            viewHolder.taskTimeView.visibility = View.GONE
        }

        val imageUrl = item.thumbnail_md_url
        // A null or empty URL clears the previous thumbnail and sets the placeholder as the
        // background.
        if (imageUrl.isNullOrEmpty()) {
            viewHolder.thumbnailView.setImageDrawable(null)
            viewHolder.thumbnailView.background =
                ResourcesCompat.getDrawable(
                    context.resources, R.drawable.rect,
                    null
                )
        } else {
            viewHolder.thumbnailView.loadImageIfAttached(
                imageUrl,
                R.drawable.rect
            )
        }

        // The animation view marks new items and is hidden otherwise.
        if (item.isNew) {
            viewHolder.lottieView.visibility = View.VISIBLE
        } else {
            viewHolder.lottieView.visibility = View.GONE
        }

        // The first stored login user is read on every bind. With no login, premiumTill is null,
        // and toString passes the text "null" to isUnlocked.
        val userResponse2: User? = SharePreferenceManager.getInstance(context).getUserLogin()?.get(0)

        val premiumTill = userResponse2?.premium_till

        // The lock shows only for paid items (isPaid == 1) when isUnlocked rejects the premium
        // date; free items never show it.
        if (!isUnlocked(premiumTill.toString()) && item.isPaid == 1) {
            viewHolder.lockIconView.visibility = View.VISIBLE
        } else {
            viewHolder.lockIconView.visibility = View.GONE
        }
        // A fresh action is built on each bind, capturing this row's item and position and
        // replacing the listener the holder had for its previous row.
        val onTaskClick = ActivityActionDispatch(this, item, position)
        viewHolder.root.setDebouncedClickListener(onTaskClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored; every row uses the same layout.
        val binding = TaskDetailsBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ActivityItemViewHolder(binding)
    }

    /**
     * Caches the binding's views once per inflate, so each bind reads fields instead of looking
     * views up again.
     */
    class ActivityItemViewHolder(binding: TaskDetailsBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleView: AppCompatTextView = binding.txtTitle
        val taskTypeView: AppCompatTextView = binding.txtTaskType
        val taskTimeView: AppCompatTextView = binding.txtTaskTime
        val taskPointsView: AppCompatTextView = binding.txtTaskPoints
        val lottieView: LottieAnimationView = binding.lottieMain
        val thumbnailView: AppCompatImageView = binding.imgTask
        val coachNameView: AppCompatTextView = binding.txtCoachName
        val bgColorLayout = binding.layoutForBgColor
        val lockIconView: AppCompatImageView = binding.imgLock
        val root: ElasticLayout = binding.root
        val xpIconView: AppCompatImageView = binding.xpImg
        val doubleXpLayout: RelativeLayout = binding.lottieDoubleXp
    }
}
