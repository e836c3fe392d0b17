/*
 * Renders a RecyclerView list of daily step-history rows, each bound from a
 * StepsTrackingHistoryResponse in the public items list. onCreateViewHolder inflates a row and
 * stores the parent's context in LevelAppApplication.context. onBindViewHolder then reads colors
 * and strings through that context, so a view must be created before any bind. The first row is
 * styled as a highlighted summary with a progress bar toward targetSteps, while later rows swap
 * the card colors and hide the progress card.
 */
package steps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import level.game.R
import level.game.utils.LevelAppApplication
import java.text.SimpleDateFormat

class StepsHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly, and getItemCount and binding read it by position; nothing
     * here notifies the adapter, so callers must do that after a change.
     */
    val items = ArrayList<StepsTrackingHistoryResponse>()
    /**
     * Serves as both the progress bar's maximum and the "/target" label, and is read at bind time,
     * so a new value only shows on rows bound afterwards.
     */
    var targetSteps: Int = 10000


    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        LevelAppApplication.context = parent.context
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_item_steps_tracking_history, parent, false)
        return StepsHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StepsHistoryViewHolder
        val item = items[position]
        val colorId = R.color.step_counter_adapter_mainCard_bg

        // Steps are compared as text, so only the exact string "0" hides the row's main card.
        if (item.steps == "0") {
            viewHolder.mainCardView.visibility = View.GONE
        } else {
            viewHolder.mainCardView.visibility = View.VISIBLE
        }
        val mainCard = viewHolder.mainCardView
        val dataCard = viewHolder.dataCardView
        val progressCard = viewHolder.progressCard
        // Position 0 gets the accent background on the outer card and white on the inner one, and
        // every other position gets the reverse.
        if (position == 0) {
            progressCard.visibility = View.VISIBLE
            mainCard.setCardBackgroundColor(LevelAppApplication.context.resources.getColor(colorId))
            dataCard.setCardBackgroundColor(LevelAppApplication.context.resources.getColor(R.color.white))
            viewHolder.infoLayout.setPadding(0, 20, 0, 0)
        } else {
            progressCard.visibility = View.GONE
            mainCard.setCardBackgroundColor(
                LevelAppApplication.context.resources.getColor(R.color.white)
            )
            dataCard.setCardBackgroundColor(LevelAppApplication.context.resources.getColor(colorId))

        }
        val stepsText = "${item.steps} steps"
        viewHolder.stepsText.text = stepsText

        // day holds epoch milliseconds as text, and SimpleDateFormat.format takes the Long as a
        // millisecond instant in the default time zone.
        val day = item.day.toLong()
        val simpleDate = SimpleDateFormat("EEEE").format(day)
        val simpleDateMonth = SimpleDateFormat("dd").format(day)
        val simpleDateYear = SimpleDateFormat("LLL yyyy").format(day)
        // Picks the ordinal suffix from the two-digit day: "11" to "19" start with '1' and get
        // "th", otherwise the last digit decides, so "21" gives "st", "02" gives "nd", "23" gives
        // "rd" and "30" gives "th".
        val prefix =
            when {
                simpleDateMonth[0] == '1' -> "th"
                simpleDateMonth[1] == '1' -> "st"
                simpleDateMonth[1] == '2' -> "nd"
                simpleDateMonth[1] == '3' -> "rd"
                else -> "th"
            }
        val dateText = "$simpleDate, $simpleDateMonth$prefix $simpleDateYear"
        viewHolder.dayText.text = dateText

        val time = "${item.time} ${LevelAppApplication.context.getString(R.string.mins)}"
        viewHolder.timeText.text = time

        viewHolder.distanceText.text = item.distance

        viewHolder.caloriesText.text = "${item.calories} kcal"

        viewHolder.targetProgressText.text = "/$targetSteps"
        val progressView = viewHolder.progressBar
        progressView.max = targetSteps.toFloat()
        // A "0" day shows empty progress without parsing; otherwise the text is parsed, so "7500"
        // against the default 10000 fills three quarters.
        progressView.progress =
            if (item.steps == "0") {
                0f
            } else {
                item.steps.toInt().toFloat()
            }
    }

}
