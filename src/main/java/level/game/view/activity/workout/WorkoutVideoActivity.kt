/*
 * onCreate reads the intent extras into fields, builds the view holders, creates the control
 * helpers and starts the player at position 0. The helpers receive this activity and use its
 * public fields. One main-thread handler runs the 500 ms seek-bar loop and is also given to the
 * progress tracker. reloadVideo, onPlaybackEnded and onDestroy each clear every callback on it.
 * reloadVideo rebuilds the player at the last position through the same initPlayer path.
 * applyPlaybackTarget switches the screen between local and Cast playback.
 */
package level.game.view.activity.workout

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.base.BaseActivity
import app.binding.LoaderBinding
import app.workoutfeedback.WorkoutFeedbackFragment
import app.workout.PlaybackProgressTracker
import app.workout.PlaybackSpeedDialogAction
import app.workout.SeekBackwardLambda
import app.workout.SeekForwardLambda
import app.workout.TrackSelectionLambda
import app.workout.VideoPlayerListener
import app.workout.VideoSeekListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import level.game.R
import java.io.File
import level.game.model.ActivityResponseItem
import level.game.model.workout.WorkoutResponse

/**
 * Plays a workout video with ExoPlayer: seek, speed and track controls, a progress tracker that
 * records the workout once 70% has played, and hand-over to a Cast session when one starts.
 * Extras: "activityListItem" (the workout, or a WorkoutResponse holding it), "imFrom" (the opening
 * screen) and "filePath" (a downloaded copy, played offline).
 */
class WorkoutVideoActivity : BaseActivity() {

    /**
     * The two modes applyPlaybackTarget switches between.
     */
    enum class PlaybackTarget { LOCAL, REMOTE }

    /**
     * Plain holders of views found by id, with no missing-view check. If an id is absent, the null
     * result fails when it is assigned to the non-null property.
     */
    class VideoBinding(root: View) {
        val videoContainer: View = root.findViewById(R.id.videoContainer)
        val loadingSpinner: View = root.findViewById(R.id.loadingSpinner)
    }

    class ExoPlayerBinding(root: View) {
        val seekBar: SeekBar = root.findViewById(R.id.seekBar)
    }

    class DetailScreenBinding(root: View) {
        val leftLayout: View = root.findViewById(R.id.leftLayout)
        val titleView: TextView = root.findViewById(R.id.titleView)
        val progressView: ProgressBar = root.findViewById(R.id.progressView)
        val footerView: TextView = root.findViewById(R.id.footerView)
        val subtitleView: TextView = root.findViewById(R.id.subtitleView)
    }

    class Binding(root: View) {
        val loaderView: View = root.findViewById(R.id.loaderView)
        val controls: View = root.findViewById(R.id.controls)
        val endView: View = root.findViewById(R.id.endView)
    }

    /**
     * Replaced on every initPlayer call, so a reference kept elsewhere goes stale after
     * reloadVideo.
     */
    lateinit var player: ExoPlayer
    lateinit var trackSelector: DefaultTrackSelector
    lateinit var playerView: StyledPlayerView
    lateinit var videoBinding: VideoBinding
    lateinit var exoPlayerBinding: ExoPlayerBinding
    lateinit var detailScreenBinding: DetailScreenBinding
    lateinit var layoutLoaderBinding: LoaderBinding
    private lateinit var binding: Binding

    /**
     * Calling removeCallbacksAndMessages(null) on this handler drops every callback posted to it,
     * whichever object posted it.
     */
    val handler = Handler(Looper.getMainLooper())
    lateinit var progressRunnable: PlaybackProgressTracker

    var castSession: CastSession? = null
    var remoteMediaClient: RemoteMediaClient? = null
    val mRemoteMediaClientListener = RemoteMediaStatusListener(this)
    var mediaItem: MediaItem? = null

    var source = ""
    var sourceFrom = ""
    var activityId = ""
    var activityType = 1
    var xpPoints = 0
    var durationSeconds = 0L
    var subtitleText = ""
    var videoUrl = ""
    /**
     * Keeps the streaming URL after videoUrl may switch to a local file, so buildCastMediaInfo
     * gives a Cast receiver a network address and not a path on this device.
     */
    var remoteVideoUrl = ""

    var pendingAction = false
    var isPrepared = false
    var skipNextUpdate = false
    var showProgress = true
    var animationFor = ""
    var playbackState = ""
    /**
     * Seek step in milliseconds (10 s).
     */
    val seekIncrement = 10_000L
    val speedOptions: Array<CharSequence> = arrayOf("0.5x", "0.75x", "1x", "1.25x", "1.5x", "2x")

    fun getBinding(): Binding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_video)
        // android.R.id.content is the frame that holds the inflated layout, so lookups from it
        // cover the whole screen.
        val root = findViewById<View>(android.R.id.content)
        videoBinding = VideoBinding(root)
        exoPlayerBinding = ExoPlayerBinding(root)
        detailScreenBinding = DetailScreenBinding(root)
        binding = Binding(root)
        layoutLoaderBinding = LoaderBinding.bind(binding.loaderView)
        playerView = findViewById(R.id.playerView)

        // The extra can be the workout itself or a wrapper holding it. Anything else leaves every
        // field at its default, including an empty videoUrl.
        val item = when (val extra = intent.extras?.getSerializable("activityListItem")) {
            is WorkoutResponse -> extra.workout
            is ActivityResponseItem -> extra
            else -> null
        }
        sourceFrom = intent.getStringExtra("imFrom") ?: ""
        source = sourceFrom
        if (item != null) {
            activityId = item.id.toString()
            activityType = item.activity_type
            xpPoints = item.xp
            durationSeconds = item.time_in_seconds.toLong()
            subtitleText = item.name
            // The HLS stream is preferred; activity_url is used only when hls_url is empty.
            videoUrl = item.hls_url.ifEmpty { item.activity_url }
        }
        remoteVideoUrl = videoUrl
        // A downloaded copy plays offline.
        intent.getStringExtra("filePath")?.takeIf { it.isNotEmpty() && File(it).exists() }?.let { videoUrl = it }

        progressRunnable = PlaybackProgressTracker(this, handler)
        trackSelector = DefaultTrackSelector(this)
        exoPlayerBinding.seekBar.setOnSeekBarChangeListener(VideoSeekListener(this))
        val seekBack = SeekBackwardLambda(this)
        val seekForward = SeekForwardLambda(this)
        val tracks = TrackSelectionLambda(this)
        // Each helper is a function object that is invoked on the click.
        findViewById<ImageView>(R.id.rewindButton).setOnClickListener { seekBack() }
        findViewById<ImageView>(R.id.forwardButton).setOnClickListener { seekForward() }
        findViewById<ImageView>(R.id.tracksButton).setOnClickListener { tracks() }
        val speedLabel = findViewById<AppCompatTextView>(R.id.speedText)
        val speed = PlaybackSpeedDialogAction(speedLabel, this)
        speedLabel.setOnClickListener { speed() }
        // Starts from 0; reloadVideo reuses this path with the saved position.
        initPlayer(0L)
    }

    private fun initPlayer(position: Long) {
        // Builds a new player on each call. The trackSelector is created once in onCreate and
        // handed to every player.
        player = ExoPlayer.Builder(this).setTrackSelector(trackSelector).build()
        player.addListener(VideoPlayerListener(this))
        playerView.player = player
        mediaItem = MediaItem.fromUri(videoUrl)
        // Playback starts at the given position in milliseconds; 0 starts from the beginning.
        player.setMediaItem(mediaItem!!, position)
        player.prepare()
        player.playWhenReady = true
        // Starts the seek-bar loop. Each initPlayer posts it once, and reloadVideo clears the
        // previous loop first so two never run together.
        handler.post(seekBarUpdater)
    }

    /** Moves the seek bar along with local playback. */
    private val seekBarUpdater = object : Runnable {
        override fun run() {
            // Duration stays unknown (negative) until the media is ready, so max is set only once
            // it is positive. For a 90 s video, max becomes 90000 and progress is in milliseconds.
            if (player.duration > 0) exoPlayerBinding.seekBar.max = player.duration.toInt()
            exoPlayerBinding.seekBar.progress = player.currentPosition.toInt()
            handler.postDelayed(this, 500)
        }
    }

    /** Starts the same video again from where it stopped, after a playback error or lost connection. */
    fun reloadVideo() {
        // The position is read before release. Clearing the handler stops the old seek-bar loop,
        // so the loop that initPlayer posts is the only one running.
        val position = player.currentPosition
        handler.removeCallbacksAndMessages(null)
        player.release()
        initPlayer(position)
    }

    fun setControlsEnabled(enabled: Boolean) {
        // Disabled controls are dimmed to 40 % opacity, and the seek bar and skip buttons stop
        // taking input.
        binding.controls.alpha = if (enabled) 1f else 0.4f
        exoPlayerBinding.seekBar.isEnabled = enabled
        findViewById<View>(R.id.forwardButton).isEnabled = enabled
        findViewById<View>(R.id.rewindButton).isEnabled = enabled
    }

    fun onPlaybackEnded() {
        handler.removeCallbacksAndMessages(null)
        showEndAnimation()
        // Set after showEndAnimation runs, because that method returns early once this is "end";
        // any later call then shows nothing.
        animationFor = "end"
    }

    /** The end screen, once per video: done text and the feedback form. */
    fun showEndAnimation() {
        if (animationFor == "end") return
        binding.controls.visibility = View.GONE
        binding.endView.visibility = View.VISIBLE
        val feedback = WorkoutFeedbackFragment().apply { arguments = Bundle().apply { putString("activity_id", activityId) } }
        // commitAllowingStateLoss lets the fragment be added after state has been saved, for
        // example when playback ends with the screen in the background. In that case the addition
        // can be lost on restore.
        supportFragmentManager.beginTransaction().add(android.R.id.content, feedback).commitAllowingStateLoss()
    }

    fun buildCastMediaInfo(): MediaInfo = MediaInfo.Builder(remoteVideoUrl).build()

    override fun onDestroy() {
        // Callbacks are cleared before release so none runs against a released player. The
        // isInitialized check covers onCreate ending before initPlayer.
        handler.removeCallbacksAndMessages(null)
        remoteMediaClient?.removeListener(mRemoteMediaClientListener)
        if (::player.isInitialized) player.release()
        super.onDestroy()
    }

    companion object {
        const val STATE_TAG = "WorkoutVideoActivity"

        /** Plays on this device (LOCAL) or hands playback to the Cast receiver (REMOTE). */
        fun applyPlaybackTarget(activity: WorkoutVideoActivity, target: PlaybackTarget) {
            when (target) {
                PlaybackTarget.LOCAL -> {
                    // LOCAL shows the view and enables the controls but does not resume playback.
                    activity.playerView.visibility = View.VISIBLE
                    activity.setControlsEnabled(true)
                }
                PlaybackTarget.REMOTE -> {
                    // REMOTE pauses local playback. INVISIBLE hides the view but keeps its space
                    // in the layout.
                    activity.player.pause()
                    activity.playerView.visibility = View.INVISIBLE
                }
            }
        }
    }
}
