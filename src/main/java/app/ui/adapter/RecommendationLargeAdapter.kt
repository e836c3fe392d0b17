/*
 * Binds RecommendationResponseItem rows into large recommendation cards, each card showing the
 * first entry of its row's data list. Position 0 gets view type 0 and the large thumbnail URL;
 * later positions get TYPE_SMALL and the medium URL. Both types still inflate the same
 * ItemRecommendationLargeBinding. onBindViewHolder first resets the time, points and XP views to
 * shown. It then hides parts by activity type, XP value and time, loads the thumbnail and sets the
 * lock from the stored login's premium date. Taps go through a debounced listener to an
 * ActivityOpenAction; rows without data are made invisible and lose their listener.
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
import com.google.android.material.card.MaterialCardView
import com.skydoves.elasticviews.ElasticLayout

import app.binding.ItemRecommendationLargeBinding
import app.alerts.isUnlocked
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.callback.RecommendationClickCallback

import level.game.R
import level.game.model.RecommendationResponseItem
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager

/**
 * The Context is used for strings, drawables and the SharePreferenceManager lookup. callback is
 * public and is not called within this class.
 */
class RecommendationLargeAdapter(
    activityContext: Context,
    val callback: RecommendationClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row data indexed by adapter position; getItemCount returns its size, so changes need the
     * matching notify call.
     */
    val listItems: ArrayList<RecommendationResponseItem> = ArrayList()
    val context: Context

    /**
     * View type for every position after the first, which uses 0. Both types map to the same
     * holder class.
     */
    val TYPE_SMALL: Int = 1

    init {
        this.context = activityContext
    }

    public override fun getItemCount(): Int {
        return this.listItems.size
    }

    public override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        } else {
            return TYPE_SMALL
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself. viewType is not
        // consulted, so both types get this layout.
        val binding =
            ItemRecommendationLargeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return RecommendationLargeViewHolder(binding)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates RecommendationLargeViewHolder.
        val viewHolder = holder as RecommendationLargeViewHolder

        // A row with null or empty data shows nothing and opens nothing, even on a holder that a
        // previous row set.
        if (listItems[position].data != null && listItems[position].data.size > 0) {
            // A null first entry skips all binding, leaving the holder's texts, visibility and
            // listener as they were.
            if (null != listItems[position].data[0]) {
                val item = listItems[position].data[0]
                viewHolder.root.visibility = View.VISIBLE

                val finalCategory = item.category

                viewHolder.taskTypeView.text = finalCategory
                viewHolder.taskTimeView.visibility = View.VISIBLE
                viewHolder.timeIconView.visibility = View.VISIBLE
                viewHolder.taskPointsView.visibility = View.VISIBLE
                viewHolder.xpIconView.visibility = View.VISIBLE
                viewHolder.doubleXpLayout.visibility = View.GONE
                // Type 6 shows the journal label without time; type 13 shows the steps label and
                // also hides points. Visibility is reset above on every bind, so recycled holders
                // start from the shown state.
                if (item.activity_type.equals(6)) {
                    viewHolder.taskTypeView.text = context.getString(R.string.journal)
                    viewHolder.taskTimeView.visibility = View.GONE
                    viewHolder.timeIconView.visibility = View.GONE
                } else if (item.activity_type.equals(13)) {
                    viewHolder.taskTypeView.text = context.getString(R.string.steps)
                    viewHolder.taskTimeView.visibility = View.GONE
                    viewHolder.timeIconView.visibility = View.GONE
                    viewHolder.taskPointsView.visibility = View.GONE
                    viewHolder.xpIconView.visibility = View.GONE
                }
                // The first position takes the large thumbnail, matching its view type 0; every
                // other position takes the medium one.
                val imageUrl: String?

                imageUrl = if (position == 0) {
                    item.thumbnail_lg_url
                } else {
                    item.thumbnail_md_url
                }

                val title = item.name
                viewHolder.titleView.text = title
                viewHolder.titleView.isSelected = true

                // A coach name of "0" means no coach, and the view is hidden.
                if (item.coach_name != "0") {
                    val coachName = context.getString(R.string.coach) + " - " + item.coach_name
                    viewHolder.coachNameView.text = coachName
                    viewHolder.coachNameView.visibility = View.VISIBLE
                } else {
                    viewHolder.coachNameView.visibility = View.GONE
                }

                // Type 3 hides the points and the icon. An xp of 20 hides them and shows the
                // double-XP layout, which was reset to GONE above. Any other xp only sets the
                // text, so the reset (or the type 13 branch) decides its visibility; xp 0 here
                // still shows 0 with the xp string.
                var xp = item.xp
                val type = item.activity_type

                if (type.equals(3)) {
                    viewHolder.taskPointsView.visibility = View.GONE
                    viewHolder.xpIconView.visibility = View.GONE
                } else {
                    if (item.xp == 20) {
                        viewHolder.taskPointsView.visibility = View.GONE
                        viewHolder.xpIconView.visibility = View.GONE
                        viewHolder.doubleXpLayout.visibility = View.VISIBLE
                    } else {
                        viewHolder.taskPointsView.text = item.xp.toString() + " " + context.getString(R.string.xp)
                    }
                }

                // The time is shown in whole minutes rounded down; for example, 150 seconds gives
                // 2. Zero hides both the text and the icon. For types 6 and 13 the text is still
                // set but stays hidden.
                val time = item.time_in_seconds
                if (time != 0) {
                    viewHolder.taskTimeView.text =
                        (item.time_in_seconds / 60).toString() + " " + context.getString(R.string.mins)
                } else {
                    viewHolder.taskTimeView.visibility = View.GONE
                    viewHolder.timeIconView.visibility = View.GONE
                }


                // A null URL leaves the thumbnail as it was. An empty URL sets the rect drawable
                // as the background without clearing the current image. Any other URL goes to
                // loadImageIfAttached with R.drawable.rect.
                if (imageUrl != null) {
                    if (imageUrl == "") {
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
                }

                if (item.isNew) {
                    viewHolder.lottieView.visibility = View.VISIBLE
                } else {
                    viewHolder.lottieView.visibility = View.GONE
                }

                // The login is read on every bind. A missing user leaves premiumTill null, which
                // toString turns into the text "null" for isUnlocked.
                val userResponse: User? = SharePreferenceManager.getInstance(context).getUserLogin()?.get(0)

                val premiumTill = userResponse?.premium_till

                // The lock shows only for paid items (isPaid == 1) when isUnlocked rejects the
                // premium date.
                if (!isUnlocked(premiumTill.toString()) && item.isPaid == 1) {
                    viewHolder.lockIconView.visibility = View.VISIBLE
                } else {
                    viewHolder.lockIconView.visibility = View.GONE
                }
                // A new action per bind captures this row's item and position and replaces any
                // earlier listener on the recycled holder.
                val onTaskClick = ActivityOpenAction(owner = this, itemRef = item, position = position)
                viewHolder.root.setDebouncedClickListener(onTaskClick)

            }
        } else {
            // INVISIBLE keeps the row's space in the list, unlike GONE. Clearing the listener
            // stops the blank row from opening the item a recycled holder last showed.
            viewHolder.root.visibility = View.INVISIBLE
            viewHolder.root.setOnClickListener(null)
        }
    }

    /**
     * Some views are assigned in init rather than at their declaration. Both run in declaration
     * order during construction, so every field is set before the adapter uses the holder.
     */
    class RecommendationLargeViewHolder(binding: ItemRecommendationLargeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val titleView: AppCompatTextView = binding.txtTitle
        val taskTypeView: AppCompatTextView = binding.txtTaskType
        val taskTimeView: AppCompatTextView = binding.txtTaskTime
        val taskPointsView: AppCompatTextView = binding.txtTaskPoints
        val coachNameView: AppCompatTextView = binding.txtCoachName
        val thumbnailView: AppCompatImageView
        val timeIconView: AppCompatImageView
        val xpIconView: AppCompatImageView
        val mainCardView: MaterialCardView = binding.layoutMain
        val recommendationView: AppCompatTextView = binding.txtRecommendation
        val lockIconView: AppCompatImageView = binding.imgLock

        val lottieView: LottieAnimationView = binding.lottieMain
        val doubleXpLayout: RelativeLayout = binding.lottieDoubleXp
        val root: ElasticLayout = binding.root

        init {
            this.timeIconView = binding.timeImg
            thumbnailView = binding.imgTask
            this.xpIconView = binding.xpImg
        }
    }
}
