/*
 * Fills a RecyclerView with activity rows from ActivityResponseItem objects. updateData copies the
 * items and asks for a full rebind. onCreateViewHolder builds the single row type from
 * TaskDetailsBinding. onBindViewHolder sets the title, type, coach, XP, time, thumbnail, new badge
 * and lock icon, then sends clicks to the ActivityItemSelectListener. The lock depends on
 * premium_till from the stored login, read through SharePreferenceManager, whose shared instance
 * is created on the first bind if it is still null.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.alerts.isUnlocked
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.binding.TaskDetailsBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.protobuf.InvalidProtocolBufferException
import androidx.core.content.res.ResourcesCompat
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import app.callback.ActivityItemSelectListener

class ActivityItemAdapter(activity: FragmentActivity,
                          private val itemSelectCallback:ActivityItemSelectListener): RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Adapter-owned copy: updateData copies into it, so later changes to the caller's list don't
     * show until updateData runs again.
     */
    private val listItems = ArrayList<ActivityResponseItem>()
    /**
     * Kept only for string and drawable lookups while binding.
     */
    private val context: Context = activity

    /** Replaces the shown rows with [items]. */
    fun updateData(items: List<ActivityResponseItem>) {
        listItems.clear()
        listItems.addAll(items)
        // Rebinds every visible row, since any part of the list may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    // onBindViewHolder() is where we actually bind the data to the viewHolder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder returns only ActivityViewHolder, whatever the
        // viewType.
        val viewHolder=holder as ActivityViewHolder
        val item = listItems[i]
        viewHolder.titleText.isSelected=true
        viewHolder.titleText.text = item.name
        viewHolder.titleText.isSelected=true
        viewHolder.taskTypeText.text = item.category

        // Types 6 and 13 replace the category text with fixed strings; every other type keeps
        // item.category.
        if (Integer.valueOf(item.activity_type).equals(6))
            viewHolder.taskTypeText.text=context.getString(R.string.journal)
        else if (Integer.valueOf(item.activity_type).equals(13))
            viewHolder.taskTypeText.text=context.getString(R.string.steps)

        // The string "0" marks an activity without a coach, so the coach line is hidden for
        // those rows.
        if(item.coach_name != "0")
        {
            // The view is made visible here and hidden otherwise, so recycled rows show the right coach.
            viewHolder.coachNameText.text = context.getString(R.string.coach) + " - " + item.coach_name
            viewHolder.coachNameText.visibility = View.VISIBLE
        }
        else {
            viewHolder.coachNameText.text = ""
            viewHolder.coachNameText.visibility = View.GONE
        }

        // There are three cases. An xp of 0 hides all XP views. An xp of exactly 20 hides the
        // number and icon and shows doubleXpLayout. Any other value, say 15, shows "15 " plus the
        // xp string.
        if(item.xp != 0) {
            if(item.xp == 20) {
                viewHolder.xpImage.visibility = View.GONE
                viewHolder.taskPointsText.visibility = View.GONE
                viewHolder.doubleXpLayout.visibility = View.VISIBLE
            }
            else {
                viewHolder.doubleXpLayout.visibility = View.GONE
                viewHolder.xpImage.visibility = View.VISIBLE
                viewHolder.taskPointsText.visibility = View.VISIBLE
                viewHolder.taskPointsText.text = item.xp.toString() + " " + context.getString(R.string.xp)
            }
        } else {
            viewHolder.xpImage.visibility = View.GONE
            viewHolder.taskPointsText.visibility = View.GONE
            viewHolder.doubleXpLayout.visibility = View.GONE
        }
        // An Int never equals "", so the time is always shown
        if(!(Integer.valueOf(item.time_in_seconds).equals("")))
            // Integer division drops the remainder, so 150 seconds shows as 2 and 59 seconds as 0.
            viewHolder.taskTimeText.text = (item.time_in_seconds / 60).toString() + " " + context.getString(R.string.mins)
        else
            viewHolder.taskTimeText.visibility = View.GONE

        // A null thumbnail clears the image, so a recycled view shows no previous row's picture.
        if (item.thumbnail_md_url != null) {
            // An empty URL loads nothing; it clears the image and sets the rect drawable as the
            // background.
            if (item.thumbnail_md_url == "") {
                viewHolder.taskImage.setImageDrawable(null)
                viewHolder.taskImage.background = ResourcesCompat.getDrawable(context.resources, R.drawable.rect, null)
            } else {
                viewHolder.taskImage.loadImageIfAttached(item.thumbnail_md_url, R.drawable.rect)
            }
        } else {
            viewHolder.taskImage.setImageDrawable(null)
        }

        if(item.isNew)
            viewHolder.lottieView.visibility = View.VISIBLE
        else
            viewHolder.lottieView.visibility = View.GONE

        // The lock check needs the stored login. The shared SharePreferenceManager is created here
        // on first use, and an InvalidProtocolBufferException thrown while creating it is caught.
        val isPremiumUnlocked:Boolean
        try {
            if (SharePreferenceManager.instance == null) SharePreferenceManager.instance = SharePreferenceManager(
                context
            )
        }catch (e: InvalidProtocolBufferException) {
        }
        val user= SharePreferenceManager.instance!!.userLogin
        var premiumTill: String? = null

        // The first component of userLogin is cast to User to read premium_till; with no login the
        // value stays null.
        premiumTill = if(user != null)(user.component1() as User?)?.premium_till
        else null

        // A null premiumTill becomes the text "null" through toString before isUnlocked is called.
        isPremiumUnlocked = premiumTill.toString().isUnlocked()

        // The lock shows only when premium is not unlocked and isPaid is exactly 1. Each branch
        // sets the visibility, so recycled rows are reset too.
        if (!isPremiumUnlocked) {
            if (item.isPaid == 1) {
                viewHolder.lockImage.visibility = View.VISIBLE
            } else {
                viewHolder.lockImage.visibility = View.GONE
            }
        } else {
            viewHolder.lockImage.visibility = View.GONE
        }

        // The listener captures this row's item and its bind-time index i and hands both to the
        // callback.
        viewHolder.elasticLayout.setDebouncedClickListener {
            itemSelectCallback.onItemClick(item,i)
        }

    }

    // This is where you inflate the layout (Giving a look to our rows)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because this adapter has a single row layout.
        val layoutView = TaskDetailsBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ActivityViewHolder(layoutView)
    }


    // Static inner class to initialize the views of rows
    internal class ActivityViewHolder(view: TaskDetailsBinding):
        RecyclerView.ViewHolder(view.root) {

        /**
         * Views are looked up once per created holder and reused on every bind of that row.
         */
        val titleText: AppCompatTextView = view.txtTitle

        val taskTypeText: AppCompatTextView = view.txtTaskType

        val taskTimeText: AppCompatTextView = view.txtTaskTime

        val taskPointsText: AppCompatTextView = view.txtTaskPoints

        val taskImage: AppCompatImageView = view.imgTask

        val coachNameText: AppCompatTextView = view.txtCoachName

        val lockImage: AppCompatImageView = view.imgLock

        val lottieView: LottieAnimationView = view.lottieMain

        val xpImage = view.xpImg

        val doubleXpLayout = view.lottieDoubleXp

        /**
         * The root view takes the click listener for the whole row.
         */
        val elasticLayout = view.root

    }
}
