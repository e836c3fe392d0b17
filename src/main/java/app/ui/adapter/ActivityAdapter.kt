/*
 * Binds a list of ActivityResponseItem rows into a RecyclerView, showing each item's name,
 * minutes, XP, play or lock state and a download icon. updateItems replaces the whole list and
 * redraws it. onCreateViewHolder inflates a row and wraps its binding in ActivityViewHolder, and
 * onBindViewHolder fills that holder and attaches the click actions. Whether the item's video file
 * already exists under the app's external files directory decides both the download icon and which
 * action its click runs. The Context passed in must also implement ActivityHost.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.alerts.stripNonAlphanumeric
import app.body.ViewUtils
import app.binding.ActivityItemBinding
import app.callback.ActivityHost
import app.callback.ActivitySelectListener
import app.text.StringJoiner
import app.text.TextFormatter
import com.airbnb.lottie.LottieAnimationView
import level.game.R
import level.game.model.ActivityResponseItem
import java.io.File

class ActivityAdapter(
    val activityContext: Context,
    val itemSelectCallback: ActivitySelectListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listItems: ArrayList<ActivityResponseItem> = ArrayList()
    /**
     * Cast at construction, so creating the adapter with a Context that does not implement
     * ActivityHost throws ClassCastException.
     */
    val listener: ActivityHost = activityContext as ActivityHost

    /**
     * Copies the given elements into the adapter's own list instead of keeping the caller's list,
     * then redraws every row.
     */
    fun updateItems(listModel: ArrayList<ActivityResponseItem>) {
        listItems.clear()
        listItems.addAll(listModel)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listItems.size
    }


    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val cashHolder: ActivityViewHolder = holder as ActivityViewHolder
        val position = pos
        val item: ActivityResponseItem = listItems[position]
        val name: String = item.name
        cashHolder.titleView.text = name
        cashHolder.titleView.isSelected = true
        val timeInSeconds = item.time_in_seconds
        // Integer division drops leftover seconds: 150 seconds gives 2 mins.
        val mExercisesCount = timeInSeconds / 60
        val exercisesCount = item.xp
        // Visibility is set on both branches because a recycled row still holds the state of the
        // item it showed before.
        if (timeInSeconds != 0) {
            cashHolder.timeView.visibility = View.VISIBLE
            TextFormatter.setNumberWithLabel(
                mExercisesCount,
                " ",
                activityContext.getString(R.string.mins),
                cashHolder.timeView
            )
        }
        else cashHolder.timeView.visibility = View.GONE
        if (exercisesCount != 0) {
            cashHolder.xpView.visibility = View.VISIBLE
            TextFormatter.setNumberWithLabel(
                exercisesCount,
                " ",
                activityContext.getString(R.string.xp),
                cashHolder.xpView
            )
        }
        else cashHolder.xpView.visibility = View.GONE

        val isCompleted = item.completed
        // The unlocked branch below keeps this choice, so a completed item shows no play button.
        if (isCompleted) cashHolder.playView.visibility = View.GONE
        else cashHolder.playView.visibility = View.VISIBLE
        val locked = item.locked
        // Lock wins over completion: a locked item shows the lock and never the play button,
        // whatever completed says.
        if (locked) {
            cashHolder.playView.visibility = View.GONE
            cashHolder.lockView.visibility = View.VISIBLE
        } else {
            cashHolder.lockView.visibility = View.GONE
            cashHolder.playView.visibility = if (isCompleted) View.GONE else View.VISIBLE
        }
        // Reset on every bind so a recycled row does not keep a download animation from another
        // item.
        cashHolder.downloadView.visibility = View.VISIBLE
        cashHolder.lottieView.visibility = View.GONE

        val dir = File(activityContext.getExternalFilesDir("LevelApp"), "Body")
        // Video and thumbnail paths share the base dir/<stripped name>_<id> and differ only in
        // their suffix, so an item's two files sit side by side under Body.
        val name_video =
            StringJoiner.join(dir.absolutePath, "/", stripNonAlphanumeric(item.name), "_", item.id).append(
                ".mp4"
            ).toString()
        val name_thumbnail =
            StringJoiner.join(dir.absolutePath, "/", stripNonAlphanumeric(item.name), "_", item.id).append(
                "_thumbnail.jpg"
            ).toString()
        // Only the video file is checked; the thumbnail path is passed on but never tested here.
        val file = File(name_video)
        if (file.exists()) cashHolder.downloadView.setImageResource(R.drawable.ic_series_item_downloaded)
        else cashHolder.downloadView.setImageResource(R.drawable.ic_series_item_download)

        // The position is captured at bind time and handed to the action together with the item.
        cashHolder.rootLayout.setDebouncedClickListener(OpenActivityAction(this, item, position))
        cashHolder.lockView.setDebouncedClickListener(NoOpAction)
        cashHolder.descriptionView.setDebouncedClickListener(
            ActivityDetailAction(this, item, position)
        )
        // With no video on disk, the icon runs a DownloadStatusAction that receives the holder.
        // With the video present, it runs ShowMeditationLambda with the item in a Ref.ObjectRef
        // plus both file paths.
        if (!file.exists()) cashHolder.downloadView.setDebouncedClickListener(DownloadStatusAction(this, cashHolder, item))
        else cashHolder.downloadView.setDebouncedClickListener(ShowMeditationLambda(this, kotlin.jvm.internal.Ref.ObjectRef<ActivityResponseItem>().also { it.element = item }, name_video, name_thumbnail))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root: View = ViewUtils.inflateView(
            parent, "parent", R.layout.adapter_item_woekout_series_list, parent, false
        )
        return ActivityViewHolder(ActivityItemBinding.bind(root))
    }

    /**
     * Takes each child view from the binding once, so onBindViewHolder does not look them up
     * again.
     */
    class ActivityViewHolder(view: ActivityItemBinding) : RecyclerView.ViewHolder(view.root) {
        val titleView: AppCompatTextView = view.txtTitle
        val timeView: AppCompatTextView = view.txtTime
        val playView: AppCompatImageView = view.btnPlay
        val lockView: AppCompatImageView = view.btnLock
        val downloadView: AppCompatImageView = view.btnDownloadItem
        val lottieView: LottieAnimationView = view.lottieDownloading
        val xpView: AppCompatTextView = view.txtXp
        val descriptionView: AppCompatImageView = view.btnDescription
        val rootLayout: android.widget.LinearLayout = view.root
    }
}
