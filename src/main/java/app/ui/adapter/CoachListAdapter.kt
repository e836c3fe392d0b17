/*
 * Binds coach activity rows from ActivityResponseItem objects. setItems copies the items and
 * triggers a full rebind. onCreateViewHolder inflates adapter_series_coach_list_item, checks each
 * required child view and wraps them in a CoachListItemBinding held by a CoachViewHolder.
 * onBindViewHolder fills the title, type, coach, points, thumbnail, new badge and lock icon. The
 * lock depends on premium_till from the login read through the shared SharePreferenceManager. Each
 * row's click is set to a VoiceOfLevelClickAction built from this adapter, the item and its
 * position.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.loadImageIfAttached
import app.alerts.isUnlocked
import app.alerts.setDebouncedClickListener
import app.binding.CoachListItemBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.protobuf.InvalidProtocolBufferException
import com.skydoves.elasticviews.ElasticLayout
import androidx.viewbinding.ViewBindings
import androidx.core.content.res.ResourcesCompat
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import app.callback.ActivityActionCallback

/**
 * itemSelectCallback is a public property, so any code holding this adapter can call it.
 */
class CoachListAdapter(activityContext: Context,
                       val itemSelectCallback: ActivityActionCallback): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context = activityContext
    /**
     * Adapter-owned list; setItems replaces its contents all at once.
     */
    private val listItems = ArrayList<ActivityResponseItem>()

    fun setItems(list: ArrayList<ActivityResponseItem>) {
        listItems.clear()
        listItems.addAll(list)
        // Full rebind, since any row may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listItems.size
    }


    // onBindViewHolder() is where we actually bind the data to the viewHolder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder returns only CoachViewHolder.
        val viewHolder= holder as CoachViewHolder
        val item = listItems[i]
        viewHolder.titleText.text = item.name
        viewHolder.titleText.isSelected=true

        viewHolder.taskTypeText.text = item.category

        // Activity types 6 and 13 replace the category text with fixed strings; other types keep
        // item.category.
        if (Integer.valueOf(item.activity_type).equals(6))
            viewHolder.taskTypeText.text=context.getString(R.string.journal)
        else if (Integer.valueOf(item.activity_type).equals(13))
            viewHolder.taskTypeText.text=context.getString(R.string.steps)

        // Set for every row, with no special case for any coach_name value.
        viewHolder.coachNameText.text = "by Coach " + item.coach_name

        // Type 3 hides the points text; other types set it back to visible, so a recycled row
        // that once held type 3 shows it again.
        if(Integer.valueOf(item.activity_type).equals(3))
            viewHolder.taskPointsText.visibility = View.GONE
        else {
            viewHolder.taskPointsText.visibility = View.VISIBLE
            viewHolder.taskPointsText.text = item.xp.toString() + " " + context.getString(R.string.xp)
        }

        // The image is cleared first, so a recycled row with a null URL shows no old picture. An
        // empty URL sets the default music thumbnail as the background. Any other URL is loaded
        // with R.drawable.rect passed along.
        viewHolder.taskImage.setImageDrawable(null)
        if (item.thumbnail_sm_url != null) {
            if (item.thumbnail_sm_url == "") {
                viewHolder.taskImage.background = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_default_music_thumbnail, null)
            } else {
                viewHolder.taskImage.loadImageIfAttached(item.thumbnail_sm_url, R.drawable.rect)
            }
        }

        if(item.isNew)
            viewHolder.lottieView.visibility = View.VISIBLE
        else
            viewHolder.lottieView.visibility = View.GONE

        val isPremiumUnlocked:Boolean
        try {
            // Creates the shared SharePreferenceManager if it is still null; an
            // InvalidProtocolBufferException thrown while creating it is caught and binding goes
            // on.
            if (SharePreferenceManager.instance == null) SharePreferenceManager.instance = SharePreferenceManager(
                context
            )
        }catch (e: InvalidProtocolBufferException) {
        }
        val user= SharePreferenceManager.instance!!.userLogin
        var premiumTill: String? = null

        // premium_till comes from the first component of userLogin, cast to User. With no login it
        // is null, and toString turns that into the text "null" before isUnlocked.
        premiumTill = if(user != null)(user.component1() as User?)?.premium_till
        else null

        isPremiumUnlocked = premiumTill.toString().isUnlocked()

        // The lock shows only when isPaid is exactly 1 and premium is not unlocked. Every branch
        // sets the visibility, so a recycled row never keeps an old lock.
        if (!isPremiumUnlocked) {
                if (item.isPaid == 1) {
                viewHolder.lockImage.visibility = View.VISIBLE
            } else {
                viewHolder.lockImage.visibility = View.GONE
            }
        } else {
            viewHolder.lockImage.visibility = View.GONE
        }

        // The item is passed in a Ref.ObjectRef along with the bind-time index i, and the action
        // is then handed to setDebouncedClickListener.
        val coachItemAction = VoiceOfLevelClickAction(this, kotlin.jvm.internal.Ref.ObjectRef<ActivityResponseItem>().also { it.element = item }, i)
        viewHolder.elasticLayout.setDebouncedClickListener(coachItemAction)
    }

    // This is where you inflate the layout (Giving a look to our rows)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_series_coach_list_item, parent, false)
        // Id of the child view checked last, named in the error when it is missing
        var missingId = R.id.imgLock
        // Each lookup is nested inside the one before, so checking stops at the first missing
        // view. For example, if txtTaskType is absent, missingId was just set to it, so the
        // exception names txtTaskType.
        val imgLock = ViewBindings.findChildViewById<View>(view, R.id.imgLock) as AppCompatImageView?
        if (imgLock != null) {
            missingId = R.id.imgTask
            val imgTask = ViewBindings.findChildViewById<View>(view, R.id.imgTask) as AppCompatImageView?
            if (imgTask != null) {
                missingId = R.id.layoutForBgColor
                val layoutForBgColor = ViewBindings.findChildViewById<View>(view, R.id.layoutForBgColor) as RelativeLayout?
                if (layoutForBgColor != null) {
                    missingId = R.id.layoutMain
                    // layoutMain and xpImg are only checked for presence; neither is passed into
                    // CoachListItemBinding.
                    if ((ViewBindings.findChildViewById<View>(view, R.id.layoutMain) as MaterialCardView?) != null) {
                        missingId = R.id.lottie_main
                        val lottieMain = ViewBindings.findChildViewById<View>(view, R.id.lottie_main) as LottieAnimationView?
                        if (lottieMain != null) {
                            missingId = R.id.txtCoachName
                            val txtCoachName = ViewBindings.findChildViewById<View>(view, R.id.txtCoachName) as AppCompatTextView?
                            if (txtCoachName != null) {
                                missingId = R.id.txtTaskPoints
                                val txtTaskPoints = ViewBindings.findChildViewById<View>(view, R.id.txtTaskPoints) as AppCompatTextView?
                                if (txtTaskPoints != null) {
                                    missingId = R.id.txtTaskType
                                    val txtTaskType = ViewBindings.findChildViewById<View>(view, R.id.txtTaskType) as AppCompatTextView?
                                    if (txtTaskType != null) {
                                        missingId = R.id.txtTitle
                                        val txtTitle = ViewBindings.findChildViewById<View>(view, R.id.txtTitle) as AppCompatTextView?
                                        if (txtTitle != null) {
                                            missingId = R.id.xpImg
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.xpImg) as AppCompatImageView?) != null) {
                                                // The root must be an ElasticLayout; any other root
                                                // type makes this cast throw ClassCastException.
                                                val listItemResult = CoachListItemBinding(view as ElasticLayout, imgLock, imgTask, layoutForBgColor, lottieMain, txtCoachName, txtTaskPoints, txtTaskType, txtTitle)
                                                return CoachViewHolder(listItemResult)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the resource name of missingId tells which
        // one.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Static inner class to initialize the views of rows
    internal class CoachViewHolder(view: CoachListItemBinding):
        RecyclerView.ViewHolder(view.root) {
        /**
         * Views are resolved once per holder and reused each time the row is bound.
         */
        val titleText = view.txtTitle

        val taskTypeText = view.txtTaskType
        val taskPointsText = view.txtTaskPoints
        val taskImage = view.imgTask

        val coachNameText = view.txtCoachName

        val lottieView = view.lottieMain

        val lockImage = view.imgLock

        /**
         * The root view takes the row's click listener.
         */
        val elasticLayout = view.root
    }
}
