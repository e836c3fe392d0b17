/*
 * Binds activity items into cards: each bind sets the title, coach label, XP or double-XP badge,
 * duration, thumbnail, new-item animation, lock and referral overlays, and a debounced click that
 * reports the item and its position to the callback. Each visibility is set in both branches of
 * its condition, so a recycled holder does not keep the state of an earlier item. Card width comes
 * from the screenWidth that onCreateViewHolder stores, and a holder is always created before it is
 * bound. Lock state reads the user's premium date from shared preferences on every bind.
 */
package app.ui.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.alerts.isUnlocked
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.binding.TaskDetailsBinding
import app.callback.ItemSelectCallback
import com.airbnb.lottie.LottieAnimationView
import com.skydoves.elasticviews.ElasticLayout
import kotlin.math.roundToInt
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.session.SharePreferenceManager

/**
 * The context must be an AppCompatActivity, because onCreateViewHolder casts it to read the
 * display metrics.
 */
class ActivityListAdapter5(activityContext: Context, imFor:String, private val itemSelectCallback: ItemSelectCallback) : RecyclerView.Adapter<ActivityListAdapter5.ActivityViewHolder>() {

    /**
     * submitData replaces this list with a new ArrayList copy, so later changes to the caller's
     * list do not reach the adapter until it is submitted again.
     */
    private var items:ArrayList<ActivityResponseItem> = arrayListOf()
    /**
     * Written by each onCreateViewHolder call and read in onBindViewHolder to size the card. It
     * stays 0 until the first holder is created.
     */
    var screenWidth:Int = 0
    private var context: Context = activityContext

    class ActivityViewHolder(binding: TaskDetailsBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleText: AppCompatTextView = binding.txtTitle
        val taskTypeText: AppCompatTextView = binding.txtTaskType
        val timeText: AppCompatTextView = binding.txtTaskTime
        val pointsText: AppCompatTextView = binding.txtTaskPoints
        val taskImage: AppCompatImageView = binding.imgTask
        val coachNameText: AppCompatTextView = binding.txtCoachName
        val lockImage: AppCompatImageView = binding.imgLock
        val xpImage: AppCompatImageView = binding.xpImg
        val timeImage: AppCompatImageView = binding.timeImg
        val lottieView: LottieAnimationView = binding.lottieMain
        val referralOverlay: RelativeLayout = binding.layoutReferralOverlay
        val doubleXpOverlay: RelativeLayout = binding.lottieDoubleXp
        val rootLayout: ElasticLayout = binding.root

    }

    override fun getItemCount(): Int = items.size

    fun submitData(list: List<ActivityResponseItem>) {
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    /**
     * The let block does all the binding for the item at this position. Views are reset field by
     * field, not cleared as a whole.
     */
    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        items.get(position)?.let {
            val data = items.get(position)

            with(holder) {

                titleText.text = data.name
                titleText.isSelected = true

                taskTypeText.visibility = View.GONE

                // The string "0" marks an item with no coach. Any other value is shown as the
                // coach label, a dash and the name.
                if(data.coach_name == "0") {
                    coachNameText.visibility = View.GONE
                } else {
                    coachNameText.text = "${context.getString(R.string.coach)} - ${data.coach_name}"
                    coachNameText.visibility = View.VISIBLE
                }



                // There are three outcomes: zero hides all three XP views; 20 follows the series
                // rule below; any other value, for example 35, shows "35" followed by the XP
                // label.
                if(data.xp != 0) {
                    if(data.xp==20) {
                        // 20 XP outside a series shows the double-XP badge instead of the points
                        if(data.series_id != 0) {
                            doubleXpOverlay.visibility = View.GONE
                            xpImage.visibility = View.VISIBLE
                            pointsText.visibility = View.VISIBLE
                            pointsText.text = "${data.xp} ${context.getString(R.string.xp)}"
                        } else {
                            xpImage.visibility = View.GONE
                            pointsText.visibility = View.GONE
                            doubleXpOverlay.visibility = View.VISIBLE
                        }
                    } else {
                        doubleXpOverlay.visibility = View.GONE
                        xpImage.visibility = View.VISIBLE
                        pointsText.visibility = View.VISIBLE
                        pointsText.text = "${data.xp} ${context.getString(R.string.xp)}"
                    }
                } else {
                    xpImage.visibility = View.GONE

                    pointsText.visibility = View.GONE
                    doubleXpOverlay.visibility = View.GONE
                }

                // Whole minutes, truncated: 90 seconds shows "1", and 59 seconds shows "0". This
                // branch makes the views visible again, since a recycled holder may have been
                // hidden by a zero-time item.
                if(data.time_in_seconds!= 0) {
                    timeText.text = "${data.time_in_seconds / 60} ${context.getString(R.string.mins)}"
                    timeText.visibility = View.VISIBLE
                    timeImage.visibility = View.VISIBLE

                } else {
                    timeText.visibility = View.GONE
                    timeImage.visibility = View.GONE
                }

                // The recycled view's previous image is cleared first. An empty URL then sets
                // only the background drawable, not the image.
                taskImage.setImageDrawable(null)
                // With a null URL neither branch runs, so only the cleared image remains and the
                // background from an earlier bind is kept.
                if (data.thumbnail_md_url != null) {
                    if (data.thumbnail_md_url == "") {
                        taskImage.background =
                            ResourcesCompat.getDrawable(context.resources,
                                R.drawable.rect,
                                null)
                    } else {
                        taskImage.loadImageIfAttached(data.thumbnail_md_url,
                            R.drawable.rect)
                    }
                }

                // Newly added items show the Lottie animation view. Others hide it.
                if(data.isNew) {
                    lottieView.visibility = View.VISIBLE
                }else {
                    lottieView.visibility = View.GONE
                }
                // premium_till comes from the first stored login entry. If that entry is missing,
                // toString() on the null value passes the string "null" to isUnlocked.
                if (!isUnlocked(SharePreferenceManager.getInstance(context)
                        .getUserLogin()?.get(0)?.premium_till.toString()) && data.isPaid==1
                ) {
                    lockImage.visibility = View.VISIBLE
                } else {
                    lockImage.visibility = View.GONE
                }

                // This block sets lockImage again and decides its final state. A referral-only
                // item always shows the lock and overlay. Otherwise the lock shows only for a paid
                // item (isPaid 1) when the premium check fails.
                if(data.referral_only == 1) {
                    referralOverlay.visibility = View.VISIBLE
                    lockImage.visibility = View.VISIBLE
                } else {
                    if(!isUnlocked(SharePreferenceManager.getInstance(context)
                            .getUserLogin()?.get(0)?.premium_till.toString()) && data.isPaid==1) {
                        lockImage.visibility = View.VISIBLE
                    } else {
                        lockImage.visibility = View.GONE
                    }
                    referralOverlay.visibility = View.GONE
                }

                // The lambda captures the position at bind time, so a later insert or move is not
                // reflected until the item is bound again.
                rootLayout.setDebouncedClickListener {
                    itemSelectCallback.onItemClick(data,position)
                }

                // Each card takes a fixed share of the screen width
                val layoutParams = holder.rootLayout.layoutParams
                val height = layoutParams.height
                // For example, a 1080-pixel screen gives 1080 / 1.16 ≈ 931.03, rounded to a
                // 931-pixel card. The height is written back unchanged.
                val width = screenWidth / 1.16
                layoutParams.height = height
                layoutParams.width = width.roundToInt()
                holder.rootLayout.layoutParams = layoutParams
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        // This reads the full display width on every holder creation and stores it in the shared
        // screenWidth field.
        val outMetrics = DisplayMetrics()
        (context as AppCompatActivity).windowManager.defaultDisplay.getMetrics(outMetrics)
        screenWidth = outMetrics.widthPixels

        val binding = TaskDetailsBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ActivityViewHolder(binding)
    }
}
