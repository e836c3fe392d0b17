/*
 * Plays a wisdom story through AudioPlayerService and shows its progress. onCreate reads the item
 * list and index from the intent, replaces the activity intent with a service intent, and starts
 * the service in the foreground. onStart then binds with that same intent. On connection, the
 * service's ExoPlayer goes into the companion statics and is wired to the player view and custom
 * controls. Completion arrives through onEmpty, which sets finishRequested. finishPlayback acts
 * only in the foreground, so onResume and resumePlayback retry it until completeSession clears the
 * flag. Dialog callbacks either pause through PlaybackController or log a skip and leave.
 */
package level.game.view.activity.wisdomStory

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.callbacks.ActivityApi
import app.base.BaseActivity
import app.binding.LoaderBinding
import app.binding.MeditationPlayerBinding
import binding.WisdomStoryPlayerBinding
import app.navigation.ActivityCallbacks
import app.callback.AudioActionListener
import app.callback.PlaybackListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.TimeBar
import com.google.protobuf.InvalidProtocolBufferException
import app.util.DimensionUtils
import app.alerts.*
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.service.AudioPlayerService
import level.game.session.SharePreferenceManager
import level.game.utils.LevelAppApplication
import level.game.view.activity.HomeActivity
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity
import level.game.view.activity.payment.PaymentPageActivity
import app.wisdom.story.FastForwardClickListener
import app.wisdom.story.PlaybackProgressTracker
import app.wisdom.story.PlayerEventListener
import app.wisdom.story.RewindClickListener
import app.wisdom.story.SeekBarTouchListener
import app.wisdom.story.ShowPauseButtonAction
import app.wisdom.story.ShowPlayButtonAction

@Suppress("DEPRECATION", "NAME_SHADOWING")
class WisdomStoryPlayerActivity : BaseActivity(), PlaybackListener,
    TimeBar.OnScrubListener, AudioActionListener, ActivityCallbacks {
    private lateinit var wisdomStoryPlayerBinding: WisdomStoryPlayerBinding
    lateinit var exoPlayerBinding: MeditationPlayerBinding
    lateinit var layoutLoaderBinding: LoaderBinding
    private lateinit var audioView: PlayerView
    private var playbackPosition: Long = 0L
    /**
     * Replaced by a main-looper Handler when the service connects; the progress tracker is posted
     * on that replacement.
     */
    private var handler = Handler()
    /**
     * Holds the onCreate bundle until the service connects, because only then is there a player to
     * take the saved position and play flag.
     */
    private var savedState: Bundle? = null
    private var playWhenReady = false
    /**
     * Duration and position of the player in milliseconds, kept as strings. updateProgress fills
     * them, and analytics and ActivityApi receive them unchanged.
     */
    private var durationText = "0"
    private var positionText = "0"
    private var progressPercent = 0
    private var activityItems: ArrayList<ActivityResponseItem> = ArrayList()
    var imFrom = ""
    private var meditationTitle = ""
    var activityId = ""
    var sourceType = 0
    private var insideImage: String? = ""
    private var activityUrl = ""
    /**
     * navigateToTarget compares this with R.string.start to pick which overlay to hide;
     * finishPlayback sets it to "End".
     */
    private var currentStatus = "Start"
    var xpPoints = 10
    /**
     * Index into activityItems of the story being played; it is also handed to the service as
     * musicPosition.
     */
    private var playedItemPosition = 0
    /**
     * Set by onEmpty and cleared by completeSession. While it stays true, onResume and
     * resumePlayback call finishPlayback again.
     */
    private var finishRequested = false
    // Set once onStart has bound the service, so onDestroy unbinds only a bound connection.
    private var serviceBound = false
    /**
     * When true, openMeditationFeedback still reports time spent but sends no completed-activity
     * report.
     */
    var skipCompletionReport = false

    /**
     * Lottie assets; onCreate picks one at random, and it stays visible only when the item has no
     * inside image.
     */
    private val animationFiles = listOf(
        "temple.json",
        "couple_sunset.json",
        "fish_music.json",
        "street_view.json",
        "work_and_study.json",
        "floating_aquarium.json"
    )

    /**
     * Hides the start star animation while currentStatus equals the start string, otherwise the
     * end animation.
     */
    override fun navigateToTarget() {
        if (currentStatus == getString(R.string.start)) {
            wisdomStoryPlayerBinding.starlottieAnimation.visibility = View.GONE
        } else {
            wisdomStoryPlayerBinding.endlottieAnimation.visibility = View.GONE
        }
    }

    /**
     * With no player, both strings read "null" and fall back to position "0" and duration "1",
     * which gives 0 percent. For example, position 45000 over duration 180000 is 25.0, rounded to
     * 25.
     */
    private fun updateProgress() {
        durationText = (exoPlayer?.duration).toString()
        positionText = (exoPlayer?.currentPosition).toString()

        if (positionText == "null") positionText = "0"
        if (durationText == "null") durationText = "1"

        progressPercent =
            DimensionUtils.roundToInt((positionText.toDouble() / durationText.toDouble()) * 100)
    }

    /**
     * Refreshes progress first so the event carries current numbers. The duration is sent as
     * progress and the position as durationSpent.
     */
    private fun logWisdomEvent(status: String) {
        updateProgress()

        // An empty item list sends the literal string "null" as the category.
        val category = if (activityItems.size == 0) {
            "null"
        } else {
            activityItems[playedItemPosition].category
        }

        trackActivity(
            eventName = "Wisdom",
            eventSource = imFrom,
            activityType = "",
            onClickName = status,
            activityId = activityId,
            activityTitle = meditationTitle,
            activityUrl = activityUrl,
            category = category,
            progress = durationText,
            durationSpent = positionText,
            percentageProgress = progressPercent.toString()
        )
    }

    /**
     * Does nothing unless the app is in the foreground; finishRequested then stays set, so
     * onResume retries. It logs Finished and stops playback and the service. Downloads then simply
     * closes, and other sources go on to the feedback screen.
     */
    private fun finishPlayback() {
        if (LevelAppApplication.isAppInForeground()) {
            currentStatus = "End"
            logWisdomEvent("Finished")

            AudioPlayerService.PlaybackController.stopPlayback()
            val stopIntent = Intent(this, AudioPlayerService::class.java)
            this@WisdomStoryPlayerActivity.stopService(stopIntent)

            if (imFrom == "Downloads") {
                finish()
            } else {
                try {
                    // Creates the preferences singleton if it does not exist yet. A protobuf parse
                    // failure is swallowed, and the !! read below depends on an instance being
                    // present.
                    if (SharePreferenceManager.instance == null) {
                        SharePreferenceManager.instance = SharePreferenceManager(this)
                    }
                } catch (_: InvalidProtocolBufferException) {
                }
                val isLoginYet = SharePreferenceManager.instance!!.getBooleanValue("islogin")

                // Logged-in users who did not come from onboarding open feedback and keep this
                // activity. Everyone else stops the service again, opens feedback and finishes.
                if (isLoginYet && imFrom != "OnBoarding") {
                    this.openMeditationFeedback()
                } else {
                    this.stopAudioService()
                    this.openMeditationFeedback()
                    finish()
                }
            }
        }
    }

    /**
     * Receives the bound AudioPlayerService and builds the whole player UI around its ExoPlayer.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // The cast holds only when the service returns its LocalBinder, as an in-process
            // binding does.
            val binder = iBinder as AudioPlayerService.LocalBinder
            val activity = this@WisdomStoryPlayerActivity
            audioPlayerService = binder.service

            try {
                // The activity and the service share the service's player instance, and a new
                // PlayerEventListener is added on every connection.
                exoPlayer = audioPlayerService?.getExoPlayer()
                val playerEventListener = PlayerEventListener(activity)
                exoPlayer!!.addListener(playerEventListener)
                // The progress tracker first runs one second after connection, on the main looper.
                handler = Handler(Looper.getMainLooper())
                val playbackProgressTracker = PlaybackProgressTracker(activity, handler)
                handler.postDelayed(playbackProgressTracker, 1000)

                audioView.setPlayer(exoPlayer)
                audioView.setControllerHideOnTouch(false)
                audioView.showController()

                // Reapplies the position and play flag stored by onSaveInstanceState, and only
                // when a player was obtained.
                savedState?.let { state ->
                    if (exoPlayer != null) {
                        playbackPosition = state.getLong("PLAYER_POSITION")
                        playWhenReady = state.getBoolean("PLAY_WHEN_READY")
                        exoPlayer?.seekTo(playbackPosition)
                        exoPlayer?.playWhenReady = playWhenReady
                    }
                }

                // Makes this activity the scrub listener, so onScrubStop runs after each drag of
                // the time bar.
                exoPlayerBinding.progressTimeBar.addListener(activity)

                val controlView = findViewById<PlayerControlView>(R.id.exo_controller)
                val progress = controlView.findViewById<View>(R.id.exo_progress)
                val backward = controlView.findViewById<View>(R.id.exoBackward)
                val forward = controlView.findViewById<View>(R.id.exoForward)

                // Shared with the touch listener, which updates them while the user drags
                val timeRemaining = Ref.LongRef()
                timeRemaining.element = -1L
                val isDragging = Ref.BooleanRef()

                // The touch listener gets the shared refs and the progress view, so drag state
                // lives outside the listener.
                progress.setOnTouchListener(
                    SeekBarTouchListener(
                        timeRemaining,
                        progress,
                        isDragging,
                        activity
                    )
                )

                forward.setOnClickListener(FastForwardClickListener())
                backward.setOnClickListener(RewindClickListener())

                val play = controlView.findViewById<View>(R.id.exo_play)
                // Play and pause each get a debounced action built on the control view.
                setDebouncedClickListener(play, ShowPauseButtonAction(controlView))
                val pause = controlView.findViewById<View>(R.id.exo_pause)
                setDebouncedClickListener(pause, ShowPlayButtonAction(controlView))

            } catch (_: Exception) {
            }
            // Runs even when setup threw; the !! requires the binder to have supplied a service.
            audioPlayerService!!.onClientConnected()
        }

        // Leaves both companion references as they are after a disconnect.
        override fun onServiceDisconnected(componentName: ComponentName) {
            audioPlayerService
        }
    }

    override fun onRefresh() {
        exoPlayerBinding.lottieAnimation.resumeAnimation()
    }

    override fun onDismiss() {
    }

    override fun onRetry() {
        exoPlayerBinding.progressBar.visibility = View.GONE
        exoPlayerBinding.lottieAnimation.resumeAnimation()
    }

    /**
     * Shows the loaded item's name; selecting the view matters for TextView effects that need a
     * selected state, such as marquee.
     */
    override fun onActivityLoaded(item: ActivityResponseItem) {
        exoPlayerBinding.titleText.text = item.name
        exoPlayerBinding.titleText.isSelected = true
    }

    /**
     * Does nothing offline or while the completion fragment occupies its container. Exceptions are
     * swallowed, so a failed dialog just leaves the screen as it is.
     */
    private fun showExitDialog() {
        if (isNetworkAvailable(this)) {
            try {
                val fragmentManager = this@WisdomStoryPlayerActivity.supportFragmentManager
                val fragment = fragmentManager.findFragmentById(wisdomStoryPlayerBinding.navMeditationCompleteFragment.id)

                if (fragment == null) {
                    // Calls PlaybackController.startPlayback before the resume-or-exit dialog is
                    // shown, and this activity is passed as the dialog's listener.
                    AudioPlayerService.PlaybackController.startPlayback()
                    val title = getString(R.string.affirmation3)
                    val message = getString(R.string.mind8)
                    val resume = getString(R.string.resumeNow)
                    val exit = getString(R.string.sleep4)

                    showCustomDialog(
                        this,
                        0,
                        title,
                        message,
                        resume,
                        exit,
                        true,
                        this
                    )
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The flag comes from NetworkLiveData and means online. When offline, the story must exist as
     * a local file at activity_url. Otherwise startPlayback is called and the downloads dialog
     * appears. After that check, a pending finish wins over resuming, and resuming also needs
     * network and the service not to be paused.
     */
    fun resumePlayback(downloads: Boolean) {
        if (!downloads) {
            val existsDownloadActivity = File(activityItems[playedItemPosition].activity_url).exists()
            if (!existsDownloadActivity) {
                AudioPlayerService.PlaybackController.startPlayback()
                showDownloadsDialog(this)
                return
            }
        }

        if (finishRequested) {
            finishPlayback()
        } else if (isNetworkAvailable(this) && !AudioPlayerService.paused) {
            exoPlayer?.play()
        }
    }

    /**
     * Clears the finish request before the feedback screen opens, so coming back here does not
     * run the completion a second time from onResume.
     */
    private fun completeSession() {
        finishRequested = false
    }

    /**
     * Order matters here. The finish request is cleared, the service stopped, DND turned off and
     * progress refreshed, so time spent uses final numbers. Only then is the journal screen
     * opened.
     */
    private fun openMeditationFeedback() {
        completeSession()
        stopAudioService()
        disableDndIfActive(this)
        updateProgress()
        ActivityApi().sendTimeSpent(
            this, progressPercent, positionText, durationText, activityId,
            sourceType
        )

        if (!skipCompletionReport) {
            ActivityApi().sendCompletedActivity(
                this, userId, xpPoints, activityId,
                sourceType, 100000
            )
        }

        openActivity(this, MeditationFeedbackJournalActivity::class.java) {
            putInt("activity_type", 21)
            putString("imFrom", imFrom)
            putString("activity_id", activityId)
            putString("meditationTitle", meditationTitle)
            putInt("xp_points", xpPoints)
            // Converts the duration in milliseconds to whole minutes: 185000 becomes 3, and the
            // fallback "1" becomes 0.
            putInt(
                "timeInMins", TimeUnit.MILLISECONDS.toMinutes(
                    durationText.toLong()
                ).toInt()
            )
        }
    }

    /**
     * Stops the service only with network; an offline call leaves it running.
     */
    private fun stopAudioService() {
        if (isNetworkAvailable(this)) {
            val stopIntent = Intent(this, AudioPlayerService::class.java)
            stopService(stopIntent)
        }
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
    }

    /**
     * After a scrub ends and only while online, pausePlayback is called; position and canceled are
     * ignored.
     */
    override fun onScrubStop(
        timeBar: TimeBar,
        position: Long,
        canceled: Boolean
    ) {
        if (isNetworkAvailable(this)) {
            AudioPlayerService.PlaybackController.pausePlayback()
        }
    }

    /**
     * Exit path from the dialog. It stops the service, logs Skipped with current progress and
     * reports time spent. Logged-in users not from onboarding then just finish; everyone else is
     * sent to the payment page tagged OnBoarding.
     */
    override fun onNegative() {
        stopAudioService()
        logWisdomEvent("Skipped")
        updateProgress()
        ActivityApi().sendTimeSpent(
            this,
            progressPercent,
            positionText,
            durationText,
            activityId,
            sourceType
        )
        try {
            if (SharePreferenceManager.instance == null) {
                SharePreferenceManager.instance = SharePreferenceManager(this)
            }
        } catch (_: InvalidProtocolBufferException) {
        }
        val isLoginYet = SharePreferenceManager.instance!!.getBooleanValue("islogin")

        if (isLoginYet && imFrom != "OnBoarding") this.finish() else {
            openActivity(this, PaymentPageActivity::class.java) {
                putString("imFrom", "OnBoarding")
            }
            finish()
        }
    }

    /**
     * Back never closes the screen directly; it only reaches showExitDialog, which does nothing
     * offline or while the completion fragment is shown.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Binds the included player layout; it must run after inflate and before onCreate touches
     * exoPlayerBinding.
     */
    fun getExoPlayerBinding() {
        exoPlayerBinding = MeditationPlayerBinding.bind(
            wisdomStoryPlayerBinding.root.findViewById(R.id.layoutExoPlayer)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wisdomStoryPlayerBinding = WisdomStoryPlayerBinding.inflate(layoutInflater)
        getExoPlayerBinding()
        layoutLoaderBinding = wisdomStoryPlayerBinding.layoutLoader
        setContentView(wisdomStoryPlayerBinding.root)
        wisdomStoryPlayerBinding.root.applyInsetListener(
            mutableListOf<ViewGroup>(wisdomStoryPlayerBinding.mainLayout)
        )

        audioView = findViewById(R.id.audioView)
        // A missing extra becomes the string "null", because toString() is called on a null
        // String.
        imFrom = intent?.getStringExtra("imFrom").toString()

        // Every connectivity change calls resumePlayback with the current online flag.
        NetworkLiveData(application).observe(this) { isOnline: Boolean ->
            resumePlayback(isOnline)
        }
        // Any failure here is swallowed. With no list, the empty-list branch below redirects to
        // home.
        try {
            if (intent.getSerializableExtra("activityListItem") != null) {
                activityItems =
                    intent.getSerializableExtra("activityListItem")
                            as ArrayList<ActivityResponseItem>
                this.playedItemPosition = intent.getIntExtra("playedItemPosition", 0)

                // An out-of-range position throws here, and the throw is caught. The list stays
                // loaded but the id, title and xp keep their defaults.
                activityItems[playedItemPosition] ?: return
                activityId = activityItems[playedItemPosition].id.toString()
                xpPoints = activityItems[playedItemPosition].xp
                meditationTitle = activityItems[playedItemPosition].name
                activityUrl = activityItems[playedItemPosition].activity_url
                sourceType = 2
                insideImage = activityItems[playedItemPosition].inside_image
            }
        } catch (_: Exception) {
        }

        val type = Random.nextInt(animationFiles.size)
        val files = animationFiles[type]
        exoPlayerBinding.lottieAnimation.setAnimation(files)
        exoPlayerBinding.titleText.text = meditationTitle
        val lottieAnimationlot = wisdomStoryPlayerBinding.starlottieAnimation

        lottieAnimationlot.playLottieWithEndCallback(this)

        savedState = savedInstanceState
        // The Started event and star animation run only on API 28 and above; below that,
        // currentStatus stays "Start".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            logWisdomEvent("Started")
            currentStatus = getString(R.string.start)
            wisdomStoryPlayerBinding.starlottieAnimation.visibility = View.VISIBLE
            wisdomStoryPlayerBinding.starlottieAnimation.playAnimation()
        }

        // Replaces the activity's own intent with the service intent, which onStart later passes
        // to bindService. The service is stopped and then started in the foreground with this list
        // and position.
        if (activityItems.size != 0) {
            intent = Intent(this, AudioPlayerService::class.java)
            val bundle = Bundle()
            bundle.putSerializable("ItemKey", activityItems)
            bundle.putInt("musicPosition", playedItemPosition)
            intent.putExtra("BundleKey", bundle)
            stopService(intent)
            try {
                ContextCompat.startForegroundService(this, intent)
            } catch (_: Exception) {
            }
            // The service reports playback events to this activity through a static listener
            // field.
            AudioPlayerService.playbackListener = this
        } else {
            // With no items there is nothing to play, so it opens home and finishes.
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }

        setDebouncedClickListener(exoPlayerBinding.cardViewBtnEnd) {
            showExitDialog()
        }

        exoPlayerBinding.customBackBtn.setColorFilter(
            ContextCompat.getColor(this, R.color.white)
        )

        setDebouncedClickListener(exoPlayerBinding.customBackBtn) {
            showExitDialog()
        }

        // An inside image replaces the random lottie animation; without one, the image view is
        // hidden instead.
        val isEmpty = insideImage.isNullOrEmpty()

        if (!isEmpty) {
            exoPlayerBinding.lottieAnimation.visibility = View.GONE
            loadImageIfAttached(
                exoPlayerBinding.meditationImage, insideImage,
                R.drawable.default_meditation_thumbnail
            )
        } else {
            exoPlayerBinding.lottieAnimation.visibility = View.VISIBLE
            exoPlayerBinding.meditationImage.visibility = View.GONE
        }
    }

    /**
     * Stops playback and the service on every destroy, including a configuration change. It
     * unbinds only if onStart bound.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayerService.PlaybackController.stopPlayback()
        val stopIntent = Intent(this, AudioPlayerService::class.java)
        stopService(stopIntent)
        if (serviceBound) unbindService(serviceConnection)
    }

    /**
     * Completes a finish that was requested while the app was in the background.
     */
    override fun onResume() {
        super.onResume()
        if (finishRequested) {
            finishPlayback()
        }
    }

    /**
     * Stores the position and play flag that onServiceConnected reads back from savedState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (exoPlayer != null) {
            playbackPosition = exoPlayer!!.currentPosition
            outState.putLong("PLAYER_POSITION", playbackPosition)
            playWhenReady = exoPlayer!!.playWhenReady
            outState.putBoolean("PLAY_WHEN_READY", playWhenReady)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Binds on every start using getIntent(), which after onCreate is the service intent built
     * there.
     */
    override fun onStart() {
        super.onStart()
        val intent = getIntent()
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        serviceBound = true
    }

    /**
     * The dialog's positive action calls pausePlayback, only while online.
     */
    override fun onPositive() {
        if (isNetworkAvailable(this)) {
            AudioPlayerService.PlaybackController.pausePlayback()
        }
    }

    /**
     * The flag is set before the attempt, so a call made in the background is finished later by
     * onResume.
     */
    override fun onEmpty() {
        finishRequested = true
        finishPlayback()
    }

    /**
     * Pauses the background lottie; onRefresh and onRetry resume it.
     */
    override fun onLoad() {
        exoPlayerBinding.lottieAnimation.pauseAnimation()
    }

    /**
     * Static references shared with other classes. onServiceConnected sets them, and this class
     * never resets them, so they can outlive the activity.
     */
    companion object {
        @JvmStatic
        @SuppressLint("StaticFieldLeak")
        var exoPlayer: ExoPlayer? = null

        @JvmStatic
        @SuppressLint("StaticFieldLeak")
        var audioPlayerService: AudioPlayerService? = null
    }
}
