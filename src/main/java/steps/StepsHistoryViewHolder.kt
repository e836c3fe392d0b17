/*
 * Caches the views of one step-history list row so that binding code can fill them without
 * searching the row again. Each view is looked up by id once, when the holder is constructed, and
 * then kept in its field.
 */
package steps

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.skydoves.progressview.ProgressView
import level.game.R

internal class StepsHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Every id looked up here must exist in the row layout passed to the constructor.
     */
    val stepsText: TextView = view.findViewById(R.id.item_steps)
    val dayText: TextView = view.findViewById(R.id.item_day)
    val progressBar: ProgressView = view.findViewById(R.id.item_progressbar)
    /**
     * The type comes from the generic argument instead of a declared property type.
     */
    val progressCard = view.findViewById<MaterialCardView>(R.id.progressCard)
    val timeText: TextView = view.findViewById(R.id.item_time)
    val distanceText: TextView = view.findViewById(R.id.item_distance)
    val caloriesText: TextView = view.findViewById(R.id.item_calories)
    val targetProgressText: TextView = view.findViewById(R.id.item_target_progress)
    val infoLayout: ConstraintLayout = view.findViewById(R.id.layout_info)
    val mainCardView: MaterialCardView = view.findViewById(R.id.mainCardView)
    val dataCardView: MaterialCardView = view.findViewById(R.id.dataCardView)
}
