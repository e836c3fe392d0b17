/*
 * Opens or closes a workout video row's details section and records the open row on the adapter.
 * It also swaps the arrow icon, then rebinds every row.
 */
package app.ui.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import level.game.R

class ToggleExpandLambda(
    private val holder: WorkoutVideoAdapter.WorkoutVideoViewHolder,
    private val adapter: WorkoutVideoAdapter,
    private val position: Int
) : Function0<Unit> {

    override fun invoke() {
        // Decides from this holder's own flag, not from the adapter's selectedPosition.
        val expanded = holder.expanded
        val expandButton: AppCompatImageView = holder.expandButton
        val detailsLayout: View = holder.detailsLayout

        if (expanded) {
            // -1 marks that no row is open.
            adapter.selectedPosition = -1
            holder.expanded = false
            detailsLayout.visibility = View.GONE
            expandButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
        } else {
            // Opening this row replaces whichever row was recorded before.
            adapter.selectedPosition = position
            holder.expanded = true
            detailsLayout.visibility = View.VISIBLE
            expandButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
        }

        // Call notifyDataSetChanged after setting selectedPosition
        adapter.notifyDataSetChanged()
    }
}
