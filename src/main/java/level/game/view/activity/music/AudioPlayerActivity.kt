/*
 * Plays a list of items through AudioPlayerService and shows its controls. onCreate either takes
 * over the queue and position the service already holds (opened from the mini player) or sends its
 * own list and position to a freshly restarted service. In both cases it binds to the service, and
 * onServiceConnected leads to setupPlayer, which polls once a second until the service's static
 * player exists, then attaches it to the view and starts the progress updater. The service calls
 * back through the PlaybackListener methods as items and playback state change, and each item
 * change checks the paywall again. The companion exoPlayer and the handler are the shared state,
 * and onDestroy releases the handler, the listener and the binding.
 */
package level.game.view.activity.music

import android.app.DownloadManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.alerts.NetworkLiveData
import app.alerts.isUnlocked
import app.alerts.openActivity
import app.alerts.setDebouncedClickListener
import app.base.BaseActivity
import app.binding.MeditationPlayerBinding
import app.callback.PlaybackListener
import app.meditation2.ShowPauseButtonAction
import app.meditation2.ShowPlayButtonAction
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.service.AudioPlayerService
import level.game.session.SharePreferenceManager
import level.game.view.activity.payment.PaymentPageActivity
import wu.AudioConnectionCallback
import wu.DownloadMediaSuspendLambda
import wu.PlaybackProgressUpdater

/**
 * Full music player: plays the list it is given ("activityListItem" from "playedItemPosition")
 * through AudioPlayerService, or, opened from a mini player ("smallMusicPlayer"), shows what the
 * service is already playing. A paid item without premium stops playback and opens the paywall.
 */
class AudioPlayerActivity : BaseActivity(), PlaybackListener {

    companion object {
        /**
         * Shared across the process. setupPlayer sets it from the service's player and a
         * disconnect clears it, so every reader must allow null.
         */
        var exoPlayer: ExoPlayer? = null
    }

    lateinit var exoPlayerBinding: MeditationPlayerBinding
    private lateinit var audioView: PlayerView
    /**
     * Main-thread handler that carries both the setupPlayer retry and the progress updater;
     * emptying it cancels both.
     */
    private val handler = Handler(Looper.getMainLooper())

    var playList: ArrayList<ActivityResponseItem> = arrayListOf()
    /**
     * Index into playList of the item shown. It is clamped when read from the intent and updated
     * on every item change.
     */
    var playedItemPosition = 0
    /**
     * The value "smallMusicPlayer" selects the attach-only path in onCreate; the value is also
     * reported as the event source.
     */
    var imFrom = ""
    /**
     * activityId, activityName and activityUrl describe the current item for analytics; showItem
     * fills them.
     */
    var activityId = ""
    var activityName = ""
    var activityUrl = ""
    /** Sent as the activity type of the completion report. */
    var retryLimit = 0
    /** Set once the current item's completion is reported, cleared when the item changes. */
    var isItemChanged = false

    val destinationDirectory: File by lazy { File(getExternalFilesDir("LevelApp"), "Mind") }
    val dm: DownloadManager by lazy { getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }
    var downloadId = 0L

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // The binder itself is not used; the player is read from the service's static field.
            setupPlayer()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // With the shared reference gone, the download button falls back to
            // playedItemPosition.
            exoPlayer = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_player)
        audioView = findViewById(R.id.audioView)
        // The controller (layout_meditation_player) is the first child of the player view's control view.
        exoPlayerBinding = MeditationPlayerBinding.bind(findViewById<PlayerControlView>(R.id.exo_controller).getChildAt(0))
        // toString() turns a missing extra into the text "null", which leads to the else branch.
        imFrom = intent?.getStringExtra("imFrom").toString()
        // Network changes go to AudioConnectionCallback while this activity's lifecycle is at
        // least started.
        NetworkLiveData(application).observe(this) { AudioConnectionCallback(this).invoke(it) }

        if (imFrom == "smallMusicPlayer") {
            // The service already plays: show its queue and item.
            playList = AudioPlayerService.playList
            // The service's live index picks the item; with no player yet it falls back to the
            // first item.
            playedItemPosition = AudioPlayerService.player?.currentMediaItemIndex ?: 0
            // Takes the callbacks over from whatever listener the service had before.
            AudioPlayerService.playbackListener = this
            // getOrNull keeps an empty service queue from throwing; the title then stays blank.
            playList.getOrNull(playedItemPosition)?.let { showItem(it) }
            // Only binds here, with no stop or start, so the service's current playback is left as
            // it is.
            bindService(Intent(this, AudioPlayerService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        } else {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val items = intent.getSerializableExtra("activityListItem") as? ArrayList<ActivityResponseItem>
            // A missing, wrongly typed or empty list leaves nothing to play, so the screen closes
            // at once.
            if (items.isNullOrEmpty()) {
                finish()
                return
            }
            playList = items
            // Clamped to the list: in a 3-item list a position of 7 becomes 2 and -1 becomes 0.
            playedItemPosition = intent.getIntExtra("playedItemPosition", 0).coerceIn(0, items.size - 1)
            // A locked starting item never reaches the service; openPaywall stops playback and
            // closes this screen.
            if (isLocked(playList[playedItemPosition])) {
                openPaywall()
                return
            }
            startPlaybackService()
            showItem(playList[playedItemPosition])
        }

        findViewById<View>(R.id.btnDownload).setDebouncedClickListener {
            // Downloads the item the player is on, or the starting index while no player is
            // attached; an index outside the list does nothing.
            playList.getOrNull(exoPlayer?.currentMediaItemIndex ?: playedItemPosition)?.let { item ->
                @Suppress("UNCHECKED_CAST")
                val download = DownloadMediaSuspendLambda(null, item, this) as suspend CoroutineScope.() -> Unit
                lifecycleScope.launch(Dispatchers.IO, block = download)
            }
        }
    }

    /** Starts the service on the current list and position and binds to it for the player. */
    fun startPlaybackService() {
        val serviceIntent = Intent(this, AudioPlayerService::class.java)
        serviceIntent.putExtra("BundleKey", Bundle().apply {
            putSerializable("ItemKey", playList)
            putInt("musicPosition", playedItemPosition)
        })
        // Stopping first makes the service receive a new start command carrying this Bundle,
        // instead of keeping an older queue.
        stopService(serviceIntent)
        // Started in the foreground so playback can go on past this screen; the bind below then
        // hands over the player.
        ContextCompat.startForegroundService(this, serviceIntent)
        AudioPlayerService.playbackListener = this
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /** Attaches the service's player to the view, or tries again in a second while it has none. */
    fun setupPlayer() {
        exoPlayer = AudioPlayerService.player
        if (exoPlayer == null) {
            // Polls once a second until the service has created its player; the isFinishing check
            // ends the loop when the screen closes.
            handler.postDelayed({ if (!isFinishing) setupPlayer() }, 1000)
            return
        }
        audioView.player = exoPlayer
        // Keeps the controls on screen: touches do not hide them, and showController shows them at
        // once.
        audioView.controllerHideOnTouch = false
        audioView.showController()
        val controlView = findViewById<PlayerControlView>(R.id.exo_controller)
        // Play and pause clicks go to actions that take the control view, so they can switch which
        // of the two buttons is shown.
        controlView.findViewById<View>(R.id.exo_play).setDebouncedClickListener(ShowPauseButtonAction(controlView))
        controlView.findViewById<View>(R.id.exo_pause).setDebouncedClickListener(ShowPlayButtonAction(controlView))
        // Clears any pending retry or earlier updater, so a second connection does not run two
        // updaters.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(PlaybackProgressUpdater(this, handler), 1000)
        logPlaybackEvent("Started")
    }

    fun setControlsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        // When visible, exactly one of play and pause shows: play while the service is paused,
        // pause while it plays. When hidden, both are gone.
        findViewById<View>(R.id.exo_play)?.visibility = if (visible && AudioPlayerService.paused) View.VISIBLE else View.GONE
        findViewById<View>(R.id.exo_pause)?.visibility = if (visible && !AudioPlayerService.paused) View.VISIBLE else View.GONE
        exoPlayerBinding.progressTimeBar.visibility = visibility
    }

    fun logPlaybackEvent(onClickName: String) {
        trackActivity(
            eventName = "Music",
            eventSource = imFrom,
            activityType = "",
            onClickName = onClickName,
            activityId = activityId,
            activityTitle = activityName,
            activityUrl = activityUrl,
            category = playList.getOrNull(playedItemPosition)?.category ?: "",
            progress = exoPlayer?.duration.toString(),
            durationSpent = exoPlayer?.currentPosition.toString(),
            percentageProgress = ""
        )
    }

    private fun isLocked(item: ActivityResponseItem): Boolean =
        item.isPaid != 0 && !isUnlocked(SharePreferenceManager.getInstance(this).getUserLogin()?.get(0)?.premium_till.toString())

    private fun openPaywall() {
        // Stops the service's playback first, so paid audio does not keep playing behind the
        // paywall.
        AudioPlayerService.stopPlayback()
        openActivity(this, PaymentPageActivity::class.java) { putString("imFrom", "Music") }
        finish()
    }

    private fun showItem(item: ActivityResponseItem) {
        activityId = item.id.toString()
        activityName = item.name
        activityUrl = item.activity_url
        retryLimit = item.activity_type
        exoPlayerBinding.titleText.text = item.name
        // Selecting the text lets a single-line marquee title scroll.
        exoPlayerBinding.titleText.isSelected = true
    }

    override fun onActivityLoaded(activity: ActivityResponseItem) {
        // indexOf relies on item equality; an item not in this list maps to 0.
        playedItemPosition = playList.indexOf(activity).coerceAtLeast(0)
        if (isLocked(activity)) {
            openPaywall()
            return
        }
        isItemChanged = false
        showItem(activity)
    }

    /** Paused. */
    override fun onLoad() {}

    /** Playing again. */
    override fun onRefresh() {
        // Hides the buffering spinner once playback resumes.
        exoPlayerBinding.progressBar.visibility = View.GONE
    }

    /** The queue ended. */
    override fun onEmpty() {
        logPlaybackEvent("End")
    }

    /** Buffered and ready. */
    override fun onRetry() {
        exoPlayerBinding.progressBar.visibility = View.GONE
    }

    /** The player went idle or the service stopped. */
    override fun onDismiss() {
        setControlsVisible(false)
    }

    override fun onDestroy() {
        // Stops the setupPlayer retry and the progress updater, so neither runs against a
        // destroyed screen.
        handler.removeCallbacksAndMessages(null)
        // Clears the listener only if it is still this screen, so a newer player screen keeps its
        // callbacks.
        if (AudioPlayerService.playbackListener === this) AudioPlayerService.playbackListener = null
        try {
            // unbindService throws IllegalArgumentException when nothing is bound, for example
            // when the screen finished before binding; that exception is caught and ignored.
            unbindService(serviceConnection)
        } catch (e: IllegalArgumentException) {
        }
        super.onDestroy()
    }
}
