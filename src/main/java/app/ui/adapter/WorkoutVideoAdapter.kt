/*
 * Lists workout videos as rows in which at most one row is expanded to show a large image, tracked
 * by selectedPosition, where -1 means none. onBindViewHolder formats each video's at_time seconds
 * as hours:minutes:seconds and loads the thumbnail into both the small and the large image. It
 * also sets the expanded state from selectedPosition. Tapping a row runs ToggleExpandLambda, which
 * changes selectedPosition and redraws the whole list so the previously expanded row collapses.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.alerts.loadImage
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.binding.WorkoutVideoItemBinding
import app.callback.OnWorkoutSelectListener
import com.makeramen.roundedimageview.RoundedImageView
import level.game.R
import level.game.model.workout.WorkoutPlayListDetails

class WorkoutVideoAdapter(activityContext : Context, callback: OnWorkoutSelectListener, section: String)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Callers fill this list directly. Nothing in this class notifies the RecyclerView after such
     * changes, so rows update only after a notify call from outside or a toggle tap.
     */
    val items = ArrayList<WorkoutPlayListDetails>()
    private val context = activityContext
    /**
     * Index of the expanded row. The start value, -1, means every row is collapsed.
     */
    var selectedPosition = -1


    override fun getItemCount(): Int {
       return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, indexPosition: Int) {

        val vh = viewHolder as WorkoutVideoViewHolder
        val video = items[indexPosition]


        vh.title.text = video.name
        vh.description.text = video.description


        if (video.at_time != "") {
            // toLong throws NumberFormatException for text that is not a whole number, and the
            // exception escapes onBindViewHolder.
            val seconds = video.at_time.toLong()
            var remainingSeconds = seconds
            val HOUR = (60 * 60).toLong()
            val MINUTE: Long = 60

            print("Input seconds: ")
            // The parts are not zero padded. 3725 seconds gives 1 hour, 2 minutes and 5 seconds,
            // shown as "1:2:5" followed by the mins string, and 65 seconds gives "0:1:5".
            val hours = remainingSeconds / HOUR
            remainingSeconds %= HOUR
            val minutes = remainingSeconds / MINUTE
            remainingSeconds %= MINUTE
            val seconds1 = remainingSeconds
            if (hours.toString()!="0"){
                var time = hours.toString() + ":" + minutes.toString() + ":" + seconds1.toString()
                time = "$time ${context.getString(R.string.mins)}"
                vh.time.text = time
            }else{
                var time = hours.toString() + ":" + minutes.toString() + ":" + seconds1.toString()
                time = "$time ${context.getString(R.string.mins)}"
                vh.time.text = time
            }

        } else {
            // An empty at_time clears the text, so a recycled row does not keep the previous
            // video's time.
            vh.time.text = ""
        }

        // An empty URL falls back to the rect background for the thumbnail and clears both
        // images.
        if(video.thumbnail_url == "") {
            vh.thumbnail.background = ResourcesCompat.getDrawable(context.resources,
                R.drawable.rect, null)
            vh.thumbnail.setImageDrawable(null)
            vh.largeImage.setImageDrawable(null)
        } else {
            vh.thumbnail.loadImageIfAttached(video.thumbnail_url, R.drawable.rect)
            vh.largeImage.loadImage(video.thumbnail_url, R.drawable.rect)
        }

        // Expanding
        val selectedPosition = selectedPosition
        // The holder's expanded flag is set here on each bind and read by ToggleExpandLambda on
        // the next tap.
        if(selectedPosition == indexPosition){
            vh.expanded = true
            vh.detailsLayout.visibility = View.VISIBLE
            vh.expandButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
        }else {
            vh.expanded = false
            vh.detailsLayout.visibility = View.GONE
            vh.expandButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
        }

        //set click listener
        vh.root.setDebouncedClickListener(ToggleExpandLambda(vh, this, indexPosition))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val layoutInflater = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_workout_body_quick_start_sub_video_list, parent, false)
        val itemBinding = WorkoutVideoItemBinding.bind(layoutInflater!!)
        val holder = WorkoutVideoViewHolder(itemBinding)
        return holder
    }

    class WorkoutVideoViewHolder(binding: WorkoutVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: AppCompatTextView = binding.txtTitle
        val time: AppCompatTextView = binding.txtTime
        val thumbnail: AppCompatImageView = binding.workoutImg
        val root: RelativeLayout = binding.root
        val expandButton: AppCompatImageView = binding.imgPlaybtn
        val detailsLayout: LinearLayout = binding.layoutLargeImg
        val largeImage: RoundedImageView = binding.largeImg
        val description: AppCompatTextView = binding.txtDescription
        var expanded: Boolean = false
    }

    /**
     * Holds the holder, the adapter and the bind-time position for one row's tap.
     */
    class ToggleExpandLambda(
        private val viewHolder: WorkoutVideoViewHolder,
        private val adapter: WorkoutVideoAdapter,
        private val indexPosition: Int): View.OnClickListener {
        override fun onClick(p0: View?) {
            // collapse an expanded item, otherwise expand the clicked one
            adapter.selectedPosition = if (viewHolder.expanded) -1 else indexPosition
            // notifyDataSetChanged rebinds every row, so the row that was expanded before
            // collapses and the tapped row reads the new selectedPosition. Tapping the expanded
            // row sets -1 and leaves every row collapsed.
            adapter.notifyDataSetChanged()
        }
    }
}
