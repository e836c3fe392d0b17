package level.game.view.activity.workout

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.alerts.activityFilePath
import app.alerts.disableDndIfActive
import app.alerts.enableDnd
import app.alerts.startActivityWithExtras
import app.base.BaseActivity
import app.binding.LoaderBinding
import app.callback.AudioActionListener
import app.data.model.ApiServiceHolder
import app.data.model.ApiClient
import app.data.model.ResourceStatus
import app.viewmodel.ApiRepositoryViewModel
import app.viewmodel.ViewModelFactory
import app.viewmodel.WorkoutSeriesJob
import app.workout.DndToggleAction
import app.workout.PlayFirstSeriesItem
import app.workout.SeriesDetailsExtras
import app.workout.ShareSeriesAction
import app.workout.WorkoutSeriesObserver
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.FavouriteResponse
import level.game.model.workout.WorkoutResponse
import java.io.File

/**
 * The workouts of one series: play, share, DND and download. Extras: "activityItems" (the series'
 * workouts) or "series_id" (fetched from the server), "imFrom" (the opening screen).
 */
class WorkoutSeriesListActivity : BaseActivity(), FavouriteResponse, AudioActionListener {

    /**
     * dndSwitch and dndStatusText are nullable, and every use goes through ?. ; the other views
     * are read directly.
     */
    class WorkoutSeriesListBinding(root: View) {
        val scrollView: NestedScrollView = root.findViewById(R.id.scrollView)
        val headerView: View = root.findViewById(R.id.headerView)
        val dndSwitch: SwitchCompat? = root.findViewById(R.id.dndSwitch)
        val dndStatusText: TextView? = root.findViewById(R.id.dndStatusText)
        val titleText: TextView = root.findViewById(R.id.titleText)
        val itemList: LinearLayout = root.findViewById(R.id.itemList)
        val favouriteIcon: ImageView = root.findViewById(R.id.favouriteIcon)
    }

    class LayoutEmptyDataBinding(root: View) {
        val emptyLayout: View = root.findViewById(R.id.emptyLayout)
        val overlayLayout: View = root.findViewById(R.id.overlayLayout)
    }

    lateinit var workoutSeriesListBinding: WorkoutSeriesListBinding
    lateinit var layoutEmptyDataBinding: LayoutEmptyDataBinding
    lateinit var layoutLoaderBinding: LoaderBinding
    lateinit var dm: DownloadManager

    var activityItems = ArrayList<ActivityResponseItem>()
    var workoutResponse: WorkoutResponse? = null
    var sourceFrom = ""
    var emptyText = ""
    var pendingAction = ""
    var favouriteLoaded = false
    var isFavourite = false
    var downloadId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_series_list)
        val root = findViewById<View>(android.R.id.content)
        workoutSeriesListBinding = WorkoutSeriesListBinding(root)
        layoutEmptyDataBinding = LayoutEmptyDataBinding(root)
        layoutLoaderBinding = LoaderBinding.bind(root.findViewById(R.id.loaderView))
        layoutLoaderBinding.root.visibility = View.GONE
        dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        sourceFrom = intent.getStringExtra("imFrom") ?: ""

        @Suppress("UNCHECKED_CAST")
        (intent.extras?.getSerializable("activityItems") as ArrayList<ActivityResponseItem>?)?.let { activityItems = it }
        val share = ShareSeriesAction(this)
        val dnd = DndToggleAction(this)
        val play = PlayFirstSeriesItem(this)
        // Share is ignored while the series has no workouts.
        findViewById<View>(R.id.shareButton).setOnClickListener { if (activityItems.isNotEmpty()) share() }
        // With no workouts, playWorkout(0) returns without opening the player.
        findViewById<View>(R.id.playButton).setOnClickListener { play(); playWorkout(0) }
        workoutSeriesListBinding.dndSwitch?.setOnClickListener { dnd() }

        val seriesId = intent.getStringExtra("series_id") ?: ""
        // A non-empty "series_id" takes precedence: the "activityItems" extra is then replaced
        // once the fetch succeeds.
        if (seriesId.isNotEmpty()) fetchSeries(seriesId) else loadWorkoutSeries()
    }

    private fun fetchSeries(seriesId: String) {
        val model = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))
            .get(ApiRepositoryViewModel::class.java)
        val token = Jwts.builder()
            .claim("auth_token", authToken)
            .claim("user_id", userId)
            .claim("series_id", seriesId)
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray()).compact()
        // One LiveData feeds all three observers. Each value reaches them in registration order,
        // so activityItems is replaced before WorkoutSeriesObserver and loadWorkoutSeries see it.
        val series = liveData(Dispatchers.IO) { WorkoutSeriesJob(model, token)(this) }
        series.observe(this) { resource ->
            if (resource.status == ResourceStatus.SUCCESS) resource.data?.let { activityItems = ArrayList(it) }
        }
        series.observe(this, WorkoutSeriesObserver(this))
        // When opened from "sharableLink" or "TodayAlert", this observer is not added, and the
        // list is not drawn from here.
        if (sourceFrom != "sharableLink" && sourceFrom != "TodayAlert") {
            series.observe(this) { if (it.status == ResourceStatus.SUCCESS) loadWorkoutSeries() }
        }
    }

    /** Shows the series' workouts; each opens the video player. */
    fun loadWorkoutSeries() {
        layoutLoaderBinding.root.visibility = View.GONE
        // The first workout's name doubles as the title; with no workouts it is empty.
        emptyText = activityItems.firstOrNull()?.name ?: ""
        workoutSeriesListBinding.titleText.text = emptyText
        layoutEmptyDataBinding.emptyLayout.visibility = if (activityItems.isEmpty()) View.VISIBLE else View.GONE
        val list = workoutSeriesListBinding.itemList
        // Clearing first keeps rows from doubling when this runs again after a fetch.
        list.removeAllViews()
        activityItems.forEachIndexed { index, item ->
            list.addView(TextView(this).apply {
                text = item.name
                // These padding values are pixels, not dp.
                setPadding(0, 24, 0, 24)
                // Each row captures its own index, so a tap plays that workout.
                setOnClickListener { playWorkout(index) }
            })
        }
    }

    private fun playWorkout(index: Int) {
        val item = activityItems.getOrNull(index) ?: return
        // Set just before the player opens, overwriting whatever the previous tap stored.
        workoutResponse = WorkoutResponse(null, item)
        val file = File(activityFilePath(this, item))
        // An empty path makes the player stream; an existing file plays offline.
        startActivityWithExtras(this, WorkoutVideoActivity::class.java, SeriesDetailsExtras(this, if (file.exists()) file.path else ""))
    }

    fun showLoader() {
        layoutLoaderBinding.root.visibility = View.VISIBLE
    }

    fun updateFavouriteIcon() {
        workoutSeriesListBinding.favouriteIcon.setImageResource(
            if (isFavourite) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
        )
    }

    fun getDestinationDirectory(): File = File(getExternalFilesDir("LevelApp"), "Body")

    override fun onFavouriteResponseChange(isFavourite: Boolean) {
        this.isFavourite = isFavourite
        updateFavouriteIcon()
    }

    /** The DND permission dialog: "allow" opens the system's DND access settings. */
    override fun onPositive() {
        // pendingAction stays "DND" here, so onResume applies the switch once the user returns
        // from settings.
        if (pendingAction == "DND") {
            startActivity(Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
        }
    }

    override fun onNegative() {
        pendingAction = ""
        // Declining leaves the switch off and drops the pending DND request.
        workoutSeriesListBinding.dndSwitch?.isChecked = false
    }

    override fun onResume() {
        super.onResume()
        // Runs once per request: the flag is cleared before DND is turned on or off to match the
        // switch.
        if (pendingAction == "DND") {
            pendingAction = ""
            if (workoutSeriesListBinding.dndSwitch?.isChecked == true) enableDnd(this) else disableDndIfActive(this)
        }
    }
}
