/*
 * Plays one activity item's HLS stream in ExoPlayer. The item is an ActivityResponseItem passed in
 * the intent extras. onCreate copies the item's fields into this activity, fills the toolbar and
 * labels, and builds the player. It then wires the play, pause, back and seek handlers and a
 * one-second ticker on the main looper. The player and the progress fields (duration, completed,
 * progressPercent) are shared by tracking, time-spent reporting and the dialog callbacks. Back
 * press opens a dialog whose positive button reports the session as skipped and finishes. onResume
 * reports a finished session once and opens GainXpActivity, and onDestroy clears the handlers and
 * releases the player.
 */
package level.game.view.activity.belreNia

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import app.base.BaseActivity
import app.alerts.NetworkLiveData
import app.alerts.applyInsetListener
import app.alerts.ensureAppInitialized
import app.alerts.formatDuration
import app.alerts.isAudioPlaying
import app.alerts.setDebouncedClickListener
import app.alerts.showCustomDialog
import app.alerts.showDownloadsDialog
import app.alerts.startActivityWithExtras
import level.game.view.activity.belreNia.ActivityItemClick
import app.binding.LoaderBinding
import app.binding.ToolbarBinding
import app.belrenia.BelreNiaConnectionObserver
import app.belrenia.BelreNiaPauseAction
import app.belrenia.BelreNiaPlayerListener
import app.belrenia.BelreNiaProgressTicker
import belrenia.BelreNiaSeekListener
import app.belrenia.BelreNiaStartAction
import app.belrenia.BelreNiaStartExtras
import app.belrenia.BelreNiaStopAction
import app.callbacks.ActivityApi
import level.game.compose_utils.Colors
import java.io.File
import kotlin.math.roundToInt
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.service.AudioPlayerService
import level.game.view.activity.GainXpActivity
import app.callback.AudioActionListener

/**
 * Implements AudioActionListener so the exit dialog's buttons call back into onPositive and
 * onNegative here.
 */
class BelreNiaStartActivity : BaseActivity(),
    AudioActionListener {

    /**
     * Built in onCreate and replaced later in the same method, so every method that reads it needs
     * onCreate to have run first.
     */
    lateinit var player: ExoPlayer

    var progressPercent: Int = 0
    /**
     * Read by setPlaybackActive to choose between resuming and preparing again; it is public and
     * no method in this class sets it.
     */
    var playerPrepared = false
    /**
     * Becomes true only once the player is attached to the view, so setPlaybackActive(true) does
     * nothing before that.
     */
    private var isReadyToPlay: Boolean = false
    private var isIntentionalPause: Boolean = false
    /**
     * Keeps onResume from reporting a finished session and opening GainXpActivity more than once.
     */
    var finishReported: Boolean = false
    /**
     * Kept so onDestroy can remove the progress ticker posted on the main looper.
     */
    private var tickerHandler: Handler? = null

    lateinit var belreNiaStartBinding: ActivityItemClick
    lateinit var playerView: PlayerView

    private lateinit var layoutToolbarBinding: ToolbarBinding
    private lateinit var layoutLoadingBinding: LoaderBinding

    private var url = "https://cdn.example/breath%20work/b12.json"

    var imFrom: String = ""
    var activityId: String = ""
    private var activityName: String = ""
    private var category: String = ""
    var reward: Int = 20
    /**
     * Both hold player values in milliseconds as strings and are refreshed by updateProgress
     * before each report.
     */
    var duration: String = "0"
    var completed: String = "0"
    val type = 1

    var timeInSeconds = ""
    val handler = Handler()

    private val localHlsPath = ""

    /**
     * Once posted, it reposts itself every 1000 ms until onDestroy removes it, scaling the bar to
     * the player's duration in milliseconds with buffered position as secondary progress.
     */
    val totalAndCurrentTime = object : Runnable {
        override fun run() {
            belreNiaStartBinding.progressBarExo.max = player.duration.toInt()
            belreNiaStartBinding.txtExoDuration.text = formatDuration(player.currentPosition)
            belreNiaStartBinding.progressBarExo.progress = player.currentPosition.toInt()
            belreNiaStartBinding.progressBarExo.secondaryProgress = player.bufferedPosition.toInt()
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Releases the player, reports time spent and tracks "Skipped" before finishing, so no
     * playback continues once the screen closes.
     */
    override fun onPositive() {
        player.release()
        updateProgress()
        val api = ActivityApi()
        api.sendTimeSpent(this, progressPercent, completed, duration, activityId, type)
        trackStatus("Skipped")
        finish()
    }

    override fun onNegative() {
        showPlayControls()
    }

    /**
     * For example, a duration of 300000 ms and a position of 75000 ms give 25.0, which is stored
     * as progressPercent 25.
     */
    fun updateProgress() {
        duration = player.duration.toString()
        completed = player.currentPosition.toString()
        if (completed == "null") completed = "0"
        if (duration == "null") duration = "1"

        val completedValue = completed.toDouble()
        val durationValue = duration.toDouble()
        val progress = (completedValue / durationValue) * 100

        progressPercent = progress.roundToInt()
    }

    /**
     * Refreshes progress first so the tracked duration, completed and percent match the player at
     * the moment of the call.
     */
    fun trackStatus(spentTime: String) {
        updateProgress()
        trackActivity("BelreNia", imFrom, "", spentTime, activityId, activityName, url, category, duration, completed,  progressPercent.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        player = ExoPlayer.Builder(this).build()
        belreNiaStartBinding = ActivityItemClick.inflate(layoutInflater)
        layoutToolbarBinding = belreNiaStartBinding.layoutToolbar

        layoutToolbarBinding.customBackBtn.setColorFilter(Colors.accentColor.toArgb())
        layoutToolbarBinding.pageTitleText.setTextColor(Colors.accentColor.toArgb())

        layoutLoadingBinding = belreNiaStartBinding.layoutLoader
        setContentView(belreNiaStartBinding.root)
        applyInsetListener(
            belreNiaStartBinding.root,
            mutableListOf<ViewGroup>(belreNiaStartBinding.layoutMusicDetails)
        )

        NetworkLiveData(application).observe(this, Observer(BelreNiaConnectionObserver(this)))

        // Stops the background audio service so its audio does not play over this stream.
        if (isAudioPlaying(this)) {
            stopService(Intent(this, AudioPlayerService::class.java))
        }

        imFrom = intent?.getStringExtra("imFrom").toString()
        val getDetails =
            intent.getSerializableExtra("activityListItem") as ActivityResponseItem
        // Tracks "Started" with the fields as they are at this point, before the item's values are
        // copied in below.
        trackStatus("Started")

        imFrom = intent?.getStringExtra("imFrom").toString()
        // The labels, player and listeners are set up only when the item extra is present.
        if (intent.getSerializableExtra("activityListItem") != null) {
            val getDetails =
                intent.getSerializableExtra("activityListItem") as ActivityResponseItem
            activityId = getDetails.id.toString()
            activityName = getDetails.name
            category = getDetails.category
            url = getDetails.hls_url
            reward = getDetails.xp
            val durl = getDetails.category
            val thumbnail = getDetails.thumbnail_md_url
            timeInSeconds = getDetails.time_in_seconds.toString()
            val fileName = getDetails.id.toString()

            layoutToolbarBinding.pageTitleText.text = activityName
            belreNiaStartBinding.txtExoPosition.text =
                getString(R.string.technique) + " - " + getDetails.technique_belrenia

            if ((getDetails.time_in_seconds).equals("")) {
                belreNiaStartBinding.txtTechnique.setVisibility(View.GONE);
            } else {
                // Whole minutes by integer division, so 330 seconds shows as 5.
                val finalTIme = (getDetails.time_in_seconds.toInt()) / 60
                val editedTime =
                    getString(R.string.duration) + " - " + finalTIme + " " + getString(R.string.mins)
                belreNiaStartBinding.txtTechnique.text = editedTime
            }

            if (File(localHlsPath).exists()) {
                url = localHlsPath
            }

                // Releases the player built at the start of onCreate and builds a fresh one for
                // the player view.
                player.release()
                player = ExoPlayer.Builder(this).build()
                playerView = findViewById(R.id.videoPlayerView)
                layoutToolbarBinding.customBackBtn.setDebouncedClickListener(BelreNiaStopAction(this))
                isReadyToPlay = true
                // Keeps the last frame on screen when the player is reset, instead of blanking the
                // view.
                playerView.setKeepContentOnPlayerReset(true)
                playerView.player = player
                // Loads the item's URL and starts playback at once, without waiting for a user
                // tap.
                val mediaItem = MediaItem.fromUri(url)
                player.addMediaItem(mediaItem)
                player.prepare()
                player.play()
                belreNiaStartBinding.btnExoPlay.setDebouncedClickListener(BelreNiaStartAction(this))
                belreNiaStartBinding.btnExoPause.setDebouncedClickListener(BelreNiaPauseAction(this))
                // The ticker gets the same handler it is posted on
                val mainHandler = Handler(Looper.getMainLooper())
                tickerHandler = mainHandler
                // The first tick runs one second after setup.
                mainHandler.postDelayed(
                    BelreNiaProgressTicker(
                        this,
                        mainHandler
                    ), 1_000
                )
                // Touches on the progress bar are handled by the seek listener.
                belreNiaStartBinding.progressBarExo.setOnTouchListener(BelreNiaSeekListener(this))
                player.addListener(
                    BelreNiaPlayerListener(this)
                )
        }
    }

    override fun onResume() {
        super.onResume()
        // An ended session reports time spent once, opens GainXpActivity and tracks "Finished";
        // any other state resumes playback and shows the pause button.
        if (player.playbackState == Player.STATE_ENDED && !finishReported) {
            // Set before reporting so that later resumes fall into the else branch.
            finishReported = true
            updateProgress()
            val api = ActivityApi()
            api.sendTimeSpent(this, progressPercent, completed, duration, activityId, type)
            ensureAppInitialized()
            startActivityWithExtras(this, GainXpActivity::class.java, BelreNiaStartExtras(this))
            trackStatus("Finished")

        } else {
            player.play()
            showPlayControls()
        }
    }

    /**
     * Pauses and shows the play button first, so playback stays stopped while the dialog is open.
     */
    fun showExitDialog() {
        showPauseControls()
        var titlePlayer = getString(R.string.affirmation3)
        var titleTxt = getString(R.string.breatheWork1)
        var btnYes = getString(R.string.resumeNow)
        var btnNo = getString(R.string.tryLater)
        showCustomDialog(
            activity = this,
            iconResId = 0,
            title = titlePlayer,
            message = titleTxt,
            positiveText = btnYes,
            negativeText = btnNo,
            isCancelable = true,
            listener = this
        )
    }

    /**
     * With false, it stops playback and shows the downloads dialog, ignoring the BadTokenException
     * Android throws when the window can no longer show a dialog. With true, it resumes only if
     * the player is ready, and calls prepare again unless playerPrepared is set.
     */
    fun setPlaybackActive(isActive: Boolean) {
        if (!isActive) {
            player.currentPosition
            player.playWhenReady = false
            try {
                showDownloadsDialog(this)
            } catch (e: WindowManager.BadTokenException) {
            }
        } else {
            if (isReadyToPlay) {
                if (playerPrepared) {
                            player.playWhenReady = true
                } else {
                            player.prepare()
                            player.play()
                }
            }
        }
    }

    /**
     * Swaps to the play button and pauses; showPlayControls is its mirror.
     */
    fun showPauseControls() {
        belreNiaStartBinding.btnExoPause.visibility = View.GONE
        belreNiaStartBinding.btnExoPlay.visibility = View.VISIBLE
        player.pause()
    }

    fun showPlayControls() {
        belreNiaStartBinding.btnExoPlay.visibility = View.GONE
        belreNiaStartBinding.btnExoPause.visibility = View.VISIBLE
        player.play()
    }

    /**
     * Back opens the exit dialog instead of closing the screen right away.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * A null token removes every callback and message on the ticker handler. The runnable is then
     * removed from the second handler and the player is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        tickerHandler?.removeCallbacksAndMessages(null)
        handler.removeCallbacks(totalAndCurrentTime)
        player.release()
    }
}
