/*
 * Shows ActivityResponseItem rows, each with an optional delete icon whose image depends on
 * whether the item is in selectedItems. setItems replaces the rows and can switch delete mode.
 * onCreateViewHolder reads the screen width from the hosting activity, and when imFrom is
 * "Download" it also takes that activity as the download callback. onBindViewHolder fills a row
 * and sizes its width from the screen width. Taps on the delete icon go to a
 * DownloadsCompletedAction and taps on the row to an ItemActionTask, both given this adapter and
 * the item's shared holder.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import app.alerts.isUnlocked
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import level.game.R
import app.callback.ActivityItemSelectListener
import app.callback.ActivityItemListener2
import level.game.model.ActivityResponseItem
import level.game.session.SharePreferenceManager
import level.game.view.activity.myData.MyDownloadsActivity
import app.binding.TaskDetailsBinding

class FavoriteActivityAdapter(
    activityContext: Context,
    categoryId: String,
    categoryName: String,
    val favoriteCallback: ActivityItemSelectListener,
    private val imFrom: String
) : RecyclerView.Adapter<FavoriteActivityAdapter.FavoriteViewHolder>() {

    /**
     * Public so other code can read the current rows. Within this file it changes only in
     * setItems.
     */
    val listItems = ArrayList<ActivityResponseItem>()
    private val context = activityContext
    /**
     * Stays zero until the first onCreateViewHolder. Each row is created before it is bound, so
     * the width is set by the time it is used.
     */
    private var screenWidth = 0
    var showDelete = false
    /**
     * Only read in this file, to pick the delete icon. The contains check relies on
     * ActivityResponseItem's equals.
     */
    val selectedItems = ArrayList<ActivityResponseItem>()
    /**
     * Stays null unless a row was created with imFrom "Download".
     */
    var downloadCallback: ActivityItemListener2? = null

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * Leaving out showDelete keeps the current mode, so a plain refresh does not toggle the delete
     * icons.
     */
    fun setItems(items: ArrayList<ActivityResponseItem>, showDelete: Boolean = this.showDelete) {
        listItems.clear()
        listItems.addAll(items)
        this.showDelete = showDelete
        notifyDataSetChanged()
    }

    class FavoriteViewHolder(view: TaskDetailsBinding) : RecyclerView.ViewHolder(view.root) {
        val titleText = view.txtTitle
        val coachText = view.txtCoachName
        val taskImage = view.imgTask
        val timeText = view.txtTaskTime
        val typeText = view.txtTaskType
        val pointsText = view.txtTaskPoints
        val xpImage = view.xpImg
        val lockImage = view.imgLock
        val deleteImage = view.imgDelete
        val lottieMain = view.lottieMain
        val doubleXpLayout = view.lottieDoubleXp
        val rootLayout = view.root
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        val viewHolder = holder
        val itemRef = Ref.ObjectRef<ActivityResponseItem>()
        itemRef.element = listItems[position]
        val item = itemRef.element
        viewHolder.titleText.isSelected = true
        if (showDelete) {
            viewHolder.deleteImage.visibility = View.VISIBLE
        } else {
            viewHolder.deleteImage.visibility = View.GONE
        }

        // A selected item gets the selected delete image even while the icon is hidden.
        if (selectedItems.contains(item)) {
            viewHolder.deleteImage.setImageResource(R.drawable.ic_delete_selected)
        } else {
            viewHolder.deleteImage.setImageResource(R.drawable.ic_delete_not_selected)
        }

        val title = item.name
        viewHolder.titleText.text = title
        viewHolder.titleText.isSelected = true
        viewHolder.titleText.isSelected = true
        if (item.activity_type.equals(6)) {
            viewHolder.typeText.text = "Journal"
        } else if (item.activity_type.equals(13)) {
            viewHolder.typeText.text = "Steps"
        }
        // The category always ends up as the shown type
        viewHolder.typeText.text = item.category

        // A coach_name of "0" means no coach; the label is then hidden, so a recycled row does
        // not keep a previous coach line.
        if (item.coach_name != "0") {
            val coach = "Coach - " +item.coach_name
            viewHolder.coachText.text = coach
            viewHolder.coachText.visibility =View.VISIBLE
        } else {
            viewHolder.coachText.visibility = View.GONE
        }

        // Throws a NullPointerException when xp is null, before any xp view is touched.
        val xpPoints = item.xp!!

        val context = context
        // An xp of 0 hides the badge, and exactly 20 shows only the double-xp animation. Any other
        // value, such as 35, shows "35" plus the xp string.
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
                viewHolder.pointsText.text = item.xp.toString()+" "+context.getString(R.string.xp)
            }
        }

        val seconds = item.time_in_seconds
        // The !! throws on a null time. Otherwise only whole minutes are kept, so 90 seconds shows
        // "1 mins".
        val mins = seconds!! / 60
        val strTime = "$mins mins"
        if (seconds.equals("")) {
            viewHolder.timeText.visibility = View.GONE
        } else {
            viewHolder.timeText.text = strTime
        }


        val taskImageUrl = item.thumbnail_md_url
        // The image is cleared first, so a recycled row does not keep the image it last had.
        viewHolder.taskImage.setImageDrawable(null)
        // A null URL leaves the image empty, and "" sets the rect background. Any other URL is
        // loaded with rect as the placeholder.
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
            validity = userDetails[0]?.premium_till
        }





        // A null premium_till reaches isUnlocked as the text "null".
        val isActive = isUnlocked(validity.toString())

        // Paid items (isPaid 1) get the lock only while isUnlocked returns false.
        if (!isActive && item.isPaid== 1) {
            viewHolder.lockImage.visibility = View.VISIBLE
        } else {
            viewHolder.lockImage.visibility = View.GONE
        }

        // Both listeners are replaced on each bind, so a recycled row acts on its current item.
        val deleteImageClick = DownloadsCompletedAction(this, itemRef)
        viewHolder.deleteImage.setDebouncedClickListener (deleteImageClick)
        val itemActionTask = ItemActionTask(this,itemRef, position)
        viewHolder.rootLayout.setDebouncedClickListener(itemActionTask)

        // Each card takes a fixed share of the screen width
        val elasticLayoutParams = viewHolder.rootLayout.layoutParams
        // On a 1080 px wide screen the card width is 1080 / 1.16 ≈ 931.03, which rounds to 931 px.
        // The height stays as the layout gave it.
        val width = screenWidth / 1.16
        val height = elasticLayoutParams.height
        elasticLayoutParams.height = height
        elasticLayoutParams.width = width.roundToInt()
        viewHolder.rootLayout.layoutParams = elasticLayoutParams
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val metrics = android.util.DisplayMetrics()
        // When imFrom is "Download", the context must be a MyDownloadsActivity that implements
        // ActivityItemListener2. Otherwise it must be an AppCompatActivity. Any other context
        // makes these casts throw a ClassCastException.
        if (imFrom == "Download") {
            downloadCallback = (context as ActivityItemListener2)
            val wm = (context as MyDownloadsActivity).windowManager
            wm.defaultDisplay.getMetrics(metrics)
        } else {
            val wm = (context as AppCompatActivity).windowManager
            wm.defaultDisplay.getMetrics(metrics)
        }

        // The width is read again for each created row, so later binds use the latest display
        // width.
        screenWidth = metrics.widthPixels

        val binding =
            TaskDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavoriteViewHolder(binding)
    }
}
