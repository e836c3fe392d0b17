/*
 * Shows the entries of a series as RecyclerView rows and routes taps either to a
 * SeriesItemSelectCallback or to the ActivityHost that the given Context must implement.
 * onBindViewHolder sets each row from the item's completed and locked flags. It also checks
 * whether an mp3 for the item already sits in the app's external Mind folder, and that check picks
 * both the download icon and the click action the button gets. The click actions are small
 * listener classes in the companion object. Each holds the adapter and the bound item and calls
 * back into the adapter's private download, update or recommendActivity methods.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.alerts.stripNonAlphanumeric
import app.binding.SeriesItemBinding
import app.callback.ActivityHost
import app.callback.SeriesItemSelectCallback
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.skydoves.progressview.ProgressView
import level.game.R
import level.game.model.ActivityResponseItem
import java.io.File

class SeriesListAdapter(activityContext : Context, val itemSelectCallback: SeriesItemSelectCallback): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private val items: ArrayList<ActivityResponseItem> = ArrayList()
    val context: Context
    val activityCallback: ActivityHost


    init {
        this.context = activityContext
        // This cast throws ClassCastException when the Context does not implement ActivityHost, so
        // the adapter can only be built with such a Context.
        this.activityCallback = activityContext as ActivityHost
    }

    /**
     * Copies the elements into the adapter's own list and rebinds every row.
     */
    fun updateItems(listModel:ArrayList<ActivityResponseItem>) {
        items.clear()
        items.addAll(listModel)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, indexPosition: Int) {
        val viewHolder = viewHolder as SeriesViewHolder
        val item = items[indexPosition]
        viewHolder.title.text = item.name
        viewHolder.title.isSelected = true

        // Integer division gives whole minutes, so 150 seconds shows 2. A time of 0 hides the view
        // instead.
        if (item.time_in_seconds != 0) {
            viewHolder.time.text = (item.time_in_seconds/60).toString() + " " + context.getString(R.string.mins)
        } else {
            viewHolder.time.visibility = View.GONE
        }

        viewHolder.xpText.text = "${item.xp} xp"

        //Set content according to completion state
        if (item.completed) {
            viewHolder.playButton.visibility = View.GONE
            viewHolder.progressView.progress = 50f
        } else {
            viewHolder.playButton.visibility = View.VISIBLE
            viewHolder.progressView.visibility = View.GONE
        }
        //Set content according to Lock state
        if (item.locked) {
            // This block runs after the completion block and overrides its play-button visibility.
            // A locked row always hides play and shows the lock on a white card with a gray
            // stroke.
            viewHolder.playButton.visibility = View.GONE
            viewHolder.lockButton.visibility = View.VISIBLE
            viewHolder.cardView.setCardBackgroundColor(context.resources.getColor(R.color.white))
            viewHolder.cardView.strokeColor = context.resources.getColor(R.color.gray)
        } else {
            viewHolder.lockButton.visibility = View.GONE
            // An unlocked row shows play only when the item is not completed, matching the
            // completion block above.
            viewHolder.playButton.visibility = if (item.completed) View.GONE else View.VISIBLE
        }

        // Download button layout
        viewHolder.downloadButton.visibility = View.VISIBLE
        // These are reset on every bind, so a recycled row that was showing the downloading
        // animation returns to the plain button.
        viewHolder.downloadingAnimation.visibility = View.GONE

        //create required paths
        val mainFolder = File(context.getExternalFilesDir("LevelApp"), "Mind")
        // The media file name is the item name after stripNonAlphanumeric plus the id, so an item
        // with id 7 maps to the Mind folder, the stripped name, then "_7.mp3". The thumbnail path
        // uses the unstripped name instead.
        val filePath = """${mainFolder.absolutePath}/${item.name.stripNonAlphanumeric()}_${item.id}.mp3"""
        val thumbnailPath = """${mainFolder.absolutePath}/${item.name}_thumbnail.jpg"""
        val mediaFile = File(filePath)

        //check whether downloaded or not
        if (mediaFile.exists()) {
            viewHolder.downloadButton.setImageResource(R.drawable.ic_series_item_downloaded)
        } else {
            viewHolder.downloadButton.setImageResource(R.drawable.ic_series_item_download)
        }


        // Action for playing series item
        viewHolder.root.setDebouncedClickListener(ItemUpdateLambda(this, item, indexPosition))

        //Action for item recommendation
        viewHolder.descriptionButton.setDebouncedClickListener(SelectRecommendationAction(this, item, indexPosition))

        //Action for lock button
        viewHolder.lockButton.setDebouncedClickListener(EmptyAction())

        //Action for downloading item
        if(!mediaFile.exists()) viewHolder.downloadButton.setDebouncedClickListener(ShowDownloadBadgeAction(this, viewHolder, item))
        else viewHolder.downloadButton.setDebouncedClickListener(ActivityShareAction(this, item, filePath, thumbnailPath))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_series_list, parent, false)
        // bind maps the inflated adapter_item_series_list view to SeriesItemBinding. This is the
        // only row type, which is what makes the cast in onBindViewHolder hold.
        val itemBinding = SeriesItemBinding.bind(layoutInflater!!)
        val holder = SeriesViewHolder(itemBinding)
        return holder
    }

    /**
     * Looks up the binding's child views once per inflated row.
     */
    class SeriesViewHolder(binding: SeriesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val cardView: MaterialCardView = binding.cardView
        val title: AppCompatTextView = binding.txtTitle
        val time: AppCompatTextView = binding.txtTime
        val playButton: AppCompatImageView = binding.btnPlay
        val lockButton: AppCompatImageView = binding.btnLock
        val downloadButton: AppCompatImageView = binding.btnDownloadItem
        val downloadingAnimation: LottieAnimationView = binding.lottieDownloading
        val progressView: ProgressView = binding.prgActivityProgress
        val xpText: AppCompatTextView = binding.txtXp
        val descriptionButton: AppCompatImageView = binding.btnDescription
        val root: RelativeLayout = binding.root
    }


    /**
     * Each bind creates fresh listener instances, so each listener keeps the item and position
     * from the bind that made it.
     */
    companion object Init {

        class ShowDownloadBadgeAction(
            private val adapter: SeriesListAdapter, private val viewHolder: SeriesViewHolder,
            private val item: ActivityResponseItem): View.OnClickListener {
            /**
             * Hands off to download, which is private to the adapter but reachable from this
             * nested class.
             */
            override fun onClick(p0: View?) { adapter.download(viewHolder, item) }
        }

        class ItemUpdateLambda(
            private val adapter: SeriesListAdapter,
            private val item: ActivityResponseItem,
            private val indexPosition: Int): View.OnClickListener {
            override fun onClick(p0: View?) { adapter.update(item, indexPosition) }
        }

        class SelectRecommendationAction(
            private val adapter: SeriesListAdapter,
            private val item: ActivityResponseItem,
            private val indexPosition: Int): View.OnClickListener {
            override fun onClick(p0: View?) { adapter.recommendActivity(item, indexPosition) }
        }

        class EmptyAction: View.OnClickListener{
            /**
             * Gives the lock icon a listener that does nothing.
             */
            override fun onClick(p0: View?) { return }
        }

        // Passes the paths of an already downloaded item to the host
        class ActivityShareAction(
            private val adapter: SeriesListAdapter,
            private val item: ActivityResponseItem,
            private val filePath: String,
            private val thumbnailPath: String): View.OnClickListener {
            /**
             * Only the item reaches the host. filePath and thumbnailPath are stored here but not
             * passed on.
             */
            override fun onClick(p0: View?) { adapter.activityCallback.onActivityItemClick(item) }
        }
    }

    // show downloading state
    private fun download(viewHolder: SeriesListAdapter.SeriesViewHolder,
                         item: ActivityResponseItem) {

        // The host receives the same call as for an already downloaded item. This path also swaps
        // the button for the animation, which stays until the row is bound again and reset.
        activityCallback.onActivityItemClick(item)

        //show the progress animation
        viewHolder.downloadButton.visibility = View.GONE
        viewHolder.downloadingAnimation.visibility = View.VISIBLE
    }

    private fun update(item: ActivityResponseItem, indexPosition: Int) {
        // Reads the list at the position captured at bind time. A locked item is unlocked in
        // memory and its row is rebound without calling the callback, so the first tap on a locked
        // row only unlocks it and the next tap opens it.
        if (items[indexPosition].locked) {

            items[indexPosition].locked = false

            notifyItemChanged(indexPosition)
            return
        }
        itemSelectCallback.onActivityChildClick(item, indexPosition)
    }

    private fun recommendActivity(item: ActivityResponseItem, indexPosition: Int) {
        // The description button's tap is reported through onActivityLongClick, with only the
        // item.
        itemSelectCallback.onActivityLongClick(item)
    }
}
