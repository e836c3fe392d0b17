/*
 * Binds each ActivityResponseItem to a TaskDetailsBinding row in a RecyclerView and decides, per
 * item, which type label, coach line, xp badge, duration and lock icon show. setItems replaces the
 * whole list and redraws it. onCreateViewHolder inflates rows, and onBindViewHolder fills each one
 * from its item and from the stored user's premium_till. The imFor string only changes the card
 * border colour and, for "Sleep", the coach label. Row taps go to an ActivityClickAction3 built
 * with this adapter, a shared holder for the item, and the item's position.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import app.alerts.isUnlocked
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import level.game.R
import app.callback.ActivityActionCallback
import level.game.model.ActivityResponseItem
import level.game.session.SharePreferenceManager
import app.binding.TaskDetailsBinding

class ActivityListAdapter7(
    activityContext: Context,
    val itemSelectCallback: ActivityActionCallback,
    val imFor: String
) : RecyclerView.Adapter<ActivityListAdapter7.ActivityViewHolder>() {

    /**
     * Holds the rows shown. It changes only through setItems, which copies the given list, so
     * later edits to the caller's list do not reach the adapter.
     */
    private val listItems = ArrayList<ActivityResponseItem>()
    private val context = activityContext

    fun setItems(listModel: ArrayList<ActivityResponseItem>) {
        listItems.clear()
        listItems.addAll(listModel)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    class ActivityViewHolder(view: TaskDetailsBinding) : RecyclerView.ViewHolder(view.root) {
        val titleText = view.txtTitle
        val typeText = view.txtTaskType
        val taskImage = view.imgTask
        val coachText = view.txtCoachName
        val timeText = view.txtTaskTime
        val pointsText = view.txtTaskPoints
        val timeImage = view.timeImg
        val xpImage = view.xpImg
        val lockImage = view.imgLock
        val cardLayout = view.layoutMain
        val lottieMain = view.lottieMain
        val doubleXpLayout = view.lottieDoubleXp
        val rootLayout = view.root
    }

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        val viewHolder = holder
        // The item is wrapped in a Ref.ObjectRef so the click action built at the end gets the
        // same holder this bind reads from.
        val itemRef = Ref.ObjectRef<ActivityResponseItem>()
        itemRef.element = listItems[position]
        val item = itemRef.element
        val title = item.name
        viewHolder.titleText.text = title
        // Selecting a TextView is what starts marquee scrolling when its layout uses marquee
        // ellipsizing.
        viewHolder.titleText.isSelected = true

        if (imFor == "Sleep") {
            viewHolder.cardLayout.strokeColor =
                ContextCompat.getColor(context, R.color.sleepCardBorderBG)
        }

        // These branches only hide views, so the type, time and time image are shown first to
        // reset a recycled row.
        viewHolder.typeText.visibility = View.VISIBLE
        viewHolder.timeText.visibility = View.VISIBLE
        viewHolder.timeImage.visibility = View.VISIBLE
        // Types are matched by number in this order. A type not listed leaves whatever type text
        // the row already had. Type 1 shows an empty label, types 6 and 9 also hide the time, and
        // type 9 hides the label itself.
        if (item.activity_type.equals(1)) {
            viewHolder.typeText.text = ""
        } else if (item.activity_type.equals(2)) {
            viewHolder.typeText.text = context.getString(R.string.meditation)
        } else if (item.activity_type.equals(3)) {
            viewHolder.typeText.text = context.getString(R.string.music)
        } else if (item.activity_type.equals(5)) {
            viewHolder.typeText.text = context.getString(R.string.sleepStory)
            viewHolder.coachText.visibility = View.GONE
        } else if (item.activity_type.equals(4)) {
            viewHolder.typeText.text = context.getString(R.string.belrenia)
        } else if (item.activity_type.equals(6)) {
            viewHolder.typeText.text = context.getString(R.string.journal)
            viewHolder.timeText.visibility = View.GONE
            viewHolder.timeImage.visibility = View.GONE
        } else if (item.activity_type.equals(13)) {
            viewHolder.typeText.text = context.getString(R.string.steps)
        } else if (item.activity_type.equals(9)) {
            viewHolder.typeText.visibility = View.GONE
            viewHolder.timeText.visibility = View.GONE
            viewHolder.timeImage.visibility = View.GONE
        }

        if (item.coach_name != "0") {
            viewHolder.coachText.text = context.getString(R.string.coach)+" - "+item.coach_name
            viewHolder.coachText.visibility = View.VISIBLE
            if (imFor == "Sleep") {
                viewHolder.coachText.visibility = View.GONE
            }
        }

        // This runs last, so it alone decides the coach line: it is visible only when coach_name
        // is neither empty nor "0", whatever was set above.
        if (item.coach_name != "" && item.coach_name != "0") {
            viewHolder.coachText.visibility = View.VISIBLE
        } else {
            viewHolder.coachText.visibility = View.GONE
        }

        // The !! throws a NullPointerException when xp is null, so every bound item needs an xp
        // value.
        val xpPoints = item.xp!!

        // Type 3 hides the xp number, icon and double-xp animation.
        if (item.activity_type.equals(3)) {
            viewHolder.pointsText.visibility = View.GONE
            viewHolder.xpImage.visibility = View.GONE
            viewHolder.doubleXpLayout.visibility = View.GONE
        } else {
            // An xp of 0 hides the whole badge, and exactly 20 shows only the double-xp animation.
            // Any other value shows the number, so 15 becomes "15" plus the xp string.
            when (item.xp) {
                0 -> {
                    viewHolder.xpImage.visibility = View.GONE
                    viewHolder.pointsText.visibility = View.GONE
                    viewHolder.doubleXpLayout.visibility = View.GONE
                }
                20 -> {
                    viewHolder.xpImage.visibility = View.GONE
                    viewHolder.pointsText.visibility = View.GONE
                    viewHolder.doubleXpLayout.visibility = View.VISIBLE
                }
                else -> {
                    viewHolder.doubleXpLayout.visibility = View.GONE
                    viewHolder.xpImage.visibility = View.VISIBLE
                    viewHolder.pointsText.visibility = View.VISIBLE
                    viewHolder.pointsText.text =
                        item.xp.toString() + " " + context.getString(R.string.xp)
                }
            }
        }

        val seconds = item.time_in_seconds
        // A null time_in_seconds is not equal to 0, so it passes this check and throws at the !!
        // below.
        if (seconds != 0) {
            // Integer division drops the remainder: 150 seconds gives 2, and 59 seconds gives 0.
            val mins = seconds!! / 60
            viewHolder.timeText.text = mins.toString() + " " + context.getString(R.string.mins)
        } else {
            viewHolder.timeText.visibility = View.GONE
            viewHolder.timeImage.visibility = View.GONE
        }


        val taskImageUrl = item.thumbnail_md_url
        // The recycled row's previous image is cleared first.
        viewHolder.taskImage.setImageDrawable(null)
        // A null URL leaves the image empty, and an empty URL sets the rect drawable as
        // background. Any other URL goes to loadImageIfAttached with rect as its placeholder.
        if (taskImageUrl != null) {
            if (item.thumbnail_md_url == "") {
                viewHolder.taskImage.background =
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.rect,
                        null
                    )
            } else {
                loadImageIfAttached(
                    imageView = viewHolder.taskImage,
                    url = item.thumbnail_md_url,
                    placeholderRes = R.drawable.rect
                )
            }
        }

        val newTask = item.isNew

        if (newTask) {
            viewHolder.lottieMain.visibility = View.VISIBLE
        } else {
            viewHolder.lottieMain.visibility = View.GONE
        }

        val sessionManager = SharePreferenceManager.getInstance(context)
        val userDetails = sessionManager.getUserLogin()
        var validity: String? = null


        if (userDetails != null) {
            // Only the first stored login entry's premium_till is used, and it is read again on
            // every bind.
            validity = userDetails[0]?.premium_till
        }

        // Kotlin turns a null validity into the text "null", which is what isUnlocked then
        // receives.
        val isActive = isUnlocked(validity.toString())

        // The lock shows only for paid items (isPaid 1) while isUnlocked returns false.
        if (!isActive && item.isPaid == 1) {
            viewHolder.lockImage.visibility = View.VISIBLE
        } else {
            viewHolder.lockImage.visibility = View.GONE
        }

        // A new action is attached on each bind, replacing the listener a recycled row had.
        val itemActionTask = ActivityClickAction3(this, itemRef, position)
        viewHolder.rootLayout.setDebouncedClickListener(itemActionTask)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        val binding =
            TaskDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActivityViewHolder(binding)
    }
}
