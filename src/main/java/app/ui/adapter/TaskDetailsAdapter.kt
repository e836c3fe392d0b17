/*
 * Builds activity cards from ActivityResponseItem data, showing the type, coach, XP, duration,
 * thumbnail, a new-item animation and a lock for paid items the user has not unlocked. setItems
 * replaces the list and triggers a full rebind. onCreateViewHolder records the screen width in
 * screenWidth, and onBindViewHolder later sizes each card from it. This works because RecyclerView
 * creates a holder before binding it, so the width is set first. Binding also reads the stored
 * user through SharePreferenceManager, creating its shared instance if needed, to decide whether
 * to show the lock.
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
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.alerts.isUnlocked
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.binding.LayoutTaskDetailsLargeBinding
import app.util.DimensionUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.protobuf.InvalidProtocolBufferException
import com.skydoves.elasticviews.ElasticLayout
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import app.callback.ActivityActionCallback

class TaskDetailsAdapter(mcontext: FragmentActivity, val itemSelectCallback: ActivityActionCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Pixel width of the display. It stays 0 until the first onCreateViewHolder, and
     * onBindViewHolder divides it to size the cards.
     */
    var screenWidth = 0
    val timeOfDay = "morning"
    val context: Context = mcontext
    val items: ArrayList<ActivityResponseItem> = ArrayList<ActivityResponseItem>()
    /**
     * clear runs before addAll copies the argument in, so passing items itself leaves the list
     * empty. notifyDataSetChanged then rebinds every card.
     */
    fun setItems(listModel: ArrayList<ActivityResponseItem>) {
        items.clear()
        items.addAll(listModel)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val viewHolder = holder as TaskDetailsViewHolder
        // A position past the end, or one holding null, skips all binding and leaves the holder as
        // it was.
        if (items.size > pos && items[pos] != null) {
            val item = items.get(pos)
            // Only the last card gets the extra right margin of _10sdp; the other positions do not
            // set it here.
            if (pos == items.size - 1) {
                val params = (viewHolder.mainCard
                    .layoutParams) as ViewGroup.MarginLayoutParams
                params.rightMargin =
                    context.resources.getDimensionPixelSize(R.dimen._10sdp)
                viewHolder.mainCard.layoutParams = params
            }
            viewHolder.titleText.text = item.name
            // Maps activity_type to a label: 1 workout, 2 meditation, 3 music, 4 a fixed English
            // text, 5 sleep story, 6 journal, 13 steps. Any other value leaves the label as the
            // holder last had it.
            if (item.activity_type == 1) {
                viewHolder.taskTypeText.text = context.getString(R.string.workout)
            } else if (item.activity_type == 2) {
                viewHolder.taskTypeText.text = context.getString(R.string.meditation)
            } else if (item.activity_type == 3) {
                viewHolder.taskTypeText.text = context.getString(R.string.music)
            } else if (item.activity_type == 5) {
                viewHolder.taskTypeText.text = context.getString(R.string.sleepStory)
            } else if (item.activity_type == 4) {
                viewHolder.taskTypeText.text = "Breath Workout"
            } else if (item.activity_type == 6) {
                viewHolder.taskTypeText.text = context.getString(R.string.journal)
            } else if (item.activity_type == 13) {
                viewHolder.taskTypeText.text = context.getString(R.string.steps)
            }
            // The string "0" means there is no coach. The view is shown with a coach and hidden
            // otherwise.
            if (item.coach_name != "0") {
                // For example, a coach_name of X shows the coach string followed by " - X".
                val coachName = context.getString(R.string.coach) + " - " + item.coach_name
                viewHolder.coachNameText.text = coachName
                viewHolder.coachNameText.visibility = View.VISIBLE
            } else {
                viewHolder.coachNameText.visibility = View.GONE
            }
            // A null xp leaves all three XP views untouched. Type 3 hides the points and the XP
            // icon whatever the value, without touching doubleXpLayout. An xp of exactly 20 hides
            // them and shows doubleXpLayout instead. Any other value, say 15, shows "15 " plus the
            // xp string and hides doubleXpLayout.
            if (item.xp != null) {
                if (item.activity_type == 3) {
                    viewHolder.pointsText.visibility = View.GONE
                    viewHolder.xpIcon.visibility = View.GONE
                } else if (item.xp == 20) {
                    viewHolder.pointsText.visibility = View.GONE
                    viewHolder.xpIcon.visibility = View.GONE
                    viewHolder.doubleXpLayout.visibility = View.VISIBLE
                } else {
                    viewHolder.pointsText.text =
                        item.xp.toString() + " " + context.getString(R.string.xp)
                    viewHolder.pointsText.visibility = View.VISIBLE
                    viewHolder.xpIcon.visibility = View.VISIBLE
                    viewHolder.doubleXpLayout.visibility = View.GONE
                }
            }
            if (item.time_in_seconds != 0) {
                // Integer division drops the remainder: 150 seconds shows 2 mins, and 59 seconds
                // shows 0 mins. Only exactly 0 hides the time views.
                val minutes: Int = item.time_in_seconds / 60
                viewHolder.timeText.text = "$minutes " + context.getString(R.string.mins)
                viewHolder.timeText.visibility = View.VISIBLE
                viewHolder.timeIcon.visibility = View.VISIBLE
            } else {
                viewHolder.timeText.visibility = View.GONE
                viewHolder.timeIcon.visibility = View.GONE
            }
            // A null URL leaves the thumbnail unchanged. An empty string uses the rect drawable as
            // the background, and any other URL goes to loadImageIfAttached with rect passed
            // along.
            if (item.thumbnail_lg_url != null) {
                if (item.thumbnail_lg_url == "") {
                    viewHolder.thumbnailImage.background = ResourcesCompat.getDrawable(
                        context.resources, R.drawable.rect, null
                    )
                } else {
                    viewHolder.thumbnailImage.loadImageIfAttached(
                        item.thumbnail_lg_url,
                        R.drawable.rect
                    )
                }
            }
            if (item.isNew) {
                viewHolder.lottieView.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the animation's space in the layout, so the
                // card takes the same room whether the item is new or not.
                viewHolder.lottieView.visibility = View.INVISIBLE
            }
            try {
                // Creates the shared SharePreferenceManager on first use. An
                // InvalidProtocolBufferException from that step is caught and dropped.
                if (SharePreferenceManager.instance == null) {
                    SharePreferenceManager.instance = SharePreferenceManager(context)
                }
            } catch (e: InvalidProtocolBufferException) {
            }
            var userData: User? = null
            // getUserLogin returns a list whose first element is cast to User. A null list leaves
            // userData null.
            val storedUser: List<Any?>? = SharePreferenceManager.instance!!.getUserLogin()
            if (storedUser != null) {
                userData = storedUser[0] as User?
            }
            // With no stored user, the safe call gives null and toString() turns it into the text
            // "null", which is what isUnlocked then receives.
            val isPremium = isUnlocked(userData?.premium_till.toString())
            // The lock shows only when the item is paid, meaning isPaid == 1, and the user is not
            // premium.
            if (!isPremium && item.isPaid == 1) {
                viewHolder.lockIcon.visibility = View.VISIBLE
            } else {
                viewHolder.lockIcon.visibility = View.GONE
            }
            // The click action gets this adapter, the item and its bind-time position.
            viewHolder.rootLayout.setDebouncedClickListener(ItemDetailClickAction(this, item, pos))
            // Each card takes a fixed fraction of the screen width
            val cardWidth: Double = this.screenWidth / 1.16
            // The height is read and written back unchanged, so only the width changes. On a 1080
            // px screen, 1080 / 1.16 is about 931.03, which DimensionUtils.roundToInt turns into
            // the card width.
            val layoutParams: ViewGroup.LayoutParams = viewHolder.rootLayout.layoutParams
            val cardHeight: Int = layoutParams.height
            layoutParams.height = cardHeight
            layoutParams.width = DimensionUtils.roundToInt(cardWidth)
            viewHolder.rootLayout.layoutParams = layoutParams
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The context must be an AppCompatActivity, or this cast throws ClassCastException. The
        // screen width is read again each time a holder is created.
        val displayMetrics = DisplayMetrics()
        (context as AppCompatActivity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        this.screenWidth = displayMetrics.widthPixels
        return TaskDetailsViewHolder(
            LayoutTaskDetailsLargeBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    /**
     * Caches the card's views from the binding once. rootLayout is the binding's root and receives
     * the click listener and the computed width, while mainCard receives the last-item margin.
     */
    class TaskDetailsViewHolder(viewBind: LayoutTaskDetailsLargeBinding) :
        RecyclerView.ViewHolder(viewBind.getRoot()) {
        val titleText: AppCompatTextView
        val taskTypeText: AppCompatTextView
        val coachNameText: AppCompatTextView
        val timeText: AppCompatTextView
        val pointsText: AppCompatTextView
        val timeIcon: AppCompatImageView
        val xpIcon: AppCompatImageView
        val thumbnailImage: AppCompatImageView
        val lockIcon: AppCompatImageView
        val lottieView: LottieAnimationView
        val mainCard: ElasticLayout
        val doubleXpLayout: RelativeLayout
        val rootLayout: ElasticLayout

        init {
            titleText = viewBind.txtTitle
            taskTypeText = viewBind.txtTaskType
            coachNameText = viewBind.txtCoachName
            timeText = viewBind.txtTaskTime
            pointsText = viewBind.txtTaskPoints
            timeIcon = viewBind.timeImg
            xpIcon = viewBind.xpImg
            thumbnailImage = viewBind.imgTask
            lockIcon = viewBind.imgLock
            lottieView = viewBind.lottieMain
            mainCard = viewBind.mainCardView
            doubleXpLayout = viewBind.lottieDoubleXp
            rootLayout = viewBind.root
        }
    }
}
