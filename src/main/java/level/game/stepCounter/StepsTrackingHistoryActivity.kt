/*
 * Shows step-tracking history in a list backed by the shared adapter in HistoryAdapterHolder, with
 * a shimmer placeholder and an empty-state text. onCreate wires up the toolbar back button, the
 * list and its adapter, and starts the shimmer. onStart then stops and hides the shimmer and uses
 * the adapter's item count to choose between the list and the empty-state text.
 */
package level.game.stepCounter

import app.alerts.setDebouncedClickListener
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintTextBinding
import app.binding.ToolbarBinding
import com.facebook.shimmer.ShimmerFrameLayout
import level.game.R
import steps.FinishAction
import steps.HistoryAdapterHolder

class StepsTrackingHistoryActivity : AppCompatActivity() {
    lateinit var recyclerView: RecyclerView
    private lateinit var shimmerLayout: ShimmerFrameLayout
    private lateinit var stepsTrackingHistoryBinding: ConstraintTextBinding
    private lateinit var toolBarBinding: ToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        stepsTrackingHistoryBinding = ConstraintTextBinding.inflate(layoutInflater)


        setContentView(stepsTrackingHistoryBinding.root)
        super.onCreate(savedInstanceState)
        toolBarBinding = stepsTrackingHistoryBinding.layoutToolbar
        toolBarBinding.pageTitleText.text = "Details"
        setDebouncedClickListener(toolBarBinding.customBackBtn, FinishAction(this))
        recyclerView = findViewById(R.id.recycclerView)
        shimmerLayout = findViewById(R.id.shimmer_layout)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is shared through HistoryAdapterHolder and not loaded here; its item count
        // at onStart decides what the screen shows.
        recyclerView.adapter = HistoryAdapterHolder.historyAdapter
        shimmerLayout.startShimmer()
    }

    override fun onStart() {
        super.onStart()
        shimmerLayout.stopShimmer()
        shimmerLayout.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE

        // With no items, the empty-state text replaces the list. The check runs only on each
        // onStart, so later changes to the adapter do not switch the view.
        if (HistoryAdapterHolder.historyAdapter.itemCount == 0) {
           stepsTrackingHistoryBinding.text.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            stepsTrackingHistoryBinding.text.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

}
