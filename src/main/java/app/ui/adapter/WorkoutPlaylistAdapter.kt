/*
 * Shows workout playlists as rows, each with a title and its own nested vertical list of workout
 * videos. Binding a row builds a new WorkoutVideoAdapter for that row's inner list, passes this
 * adapter as the selection listener along with the playlist type, and then fills it from the
 * playlist's data. Callers fill playlists and notify.
 */
package app.ui.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setupLayoutManager
import java.util.Collections
import java.util.IdentityHashMap
import level.game.model.workout.WorkoutPlayListData
import level.game.model.workout.WorkoutPlayListDetails
import app.binding.RecyclerListBinding
import app.callback.OnWorkoutSelectListener

class WorkoutPlaylistAdapter(val context: Context)
    : RecyclerView.Adapter<WorkoutPlaylistAdapter.WorkoutPlaylistViewHolder>(), OnWorkoutSelectListener {

    class WorkoutPlaylistViewHolder(binding: RecyclerListBinding):RecyclerView.ViewHolder(binding.root) {
        lateinit var listAdapter: WorkoutVideoAdapter
        val titleText = binding.txtTitle
        val playlistRecycler = binding.recyclerWorkoutPlayList
        var workouts = ArrayList<WorkoutPlayListDetails>()
    }

    /**
     * Outer rows, indexed by adapter position during binding.
     */
    val playlists = ArrayList<WorkoutPlayListData>()
    private val savedStates = SparseArray<Any>()
    private val pendingPositions: MutableSet<Int> = Collections.newSetFromMap(IdentityHashMap())





    override fun getItemCount(): Int {
       return playlists.size
    }

    override fun onBindViewHolder(holder: WorkoutPlaylistViewHolder,position: Int) {
        val data = playlists[position]
        val titleText = data.type
        holder.titleText.text = titleText


        val playlistRecycler = holder.playlistRecycler
        setupLayoutManager(context, playlistRecycler, "vertical")
        // A new inner adapter on every bind means a recycled row never shows an earlier playlist's
        // videos, but the adapter is rebuilt each time.
        holder.listAdapter = WorkoutVideoAdapter(context, this, data.type)
        playlistRecycler.adapter = holder.listAdapter
        val data1 = data.data
        holder.workouts = data1
        val listAdapter1 = holder.listAdapter
        // Clearing before adding leaves the inner list holding exactly this playlist's videos, and
        // notifyDataSetChanged then redraws it in full.
        listAdapter1.items.clear()
        listAdapter1.items.addAll(data1)
        listAdapter1.notifyDataSetChanged()



    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): WorkoutPlaylistViewHolder {
        return WorkoutPlaylistViewHolder(RecyclerListBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }
}
