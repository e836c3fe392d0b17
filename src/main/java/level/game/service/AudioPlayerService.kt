package level.game.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.callback.PlaybackListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import level.game.R
import level.game.model.ActivityResponseItem

/**
 * Foreground service that plays a list of activities (meditations, sleep stories, music, wisdom
 * stories) through one ExoPlayer. Screens start it with a "BundleKey" bundle holding the items
 * ("ItemKey") and the start index ("musicPosition"), bind to it for the player, and drive it
 * through the static controls below. The [playbackListener] hears: onActivityLoaded (the current
 * item changed), onLoad (paused), onRefresh (playing again), onRetry (buffered and ready), onEmpty
 * (the queue ended) and onDismiss (the player went idle or the service stopped).
 */
class AudioPlayerService : Service() {

    inner class LocalBinder : Binder() {
        val service: AudioPlayerService
            get() = this@AudioPlayerService
    }

    private val binder = LocalBinder()

    private val playerListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // The index comes from the player rather than from mediaItem, so the reported item
            // matches playList. If the player is already gone, nothing is reported.
            val item = playList.getOrNull(player?.currentMediaItemIndex ?: return) ?: return
            currentName = item.name
            playbackListener?.onActivityLoaded(item)
            startPlaybackNotification()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> playbackListener?.onRetry()
                Player.STATE_ENDED -> playbackListener?.onEmpty()
                Player.STATE_IDLE -> playbackListener?.onDismiss()
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // When playback stops because the queue ended, onLoad is skipped, so onEmpty alone
            // reports the end.
            if (isPlaying) playbackListener?.onRefresh()
            else if (player?.playbackState != Player.STATE_ENDED) playbackListener?.onLoad()
            // This keeps the notification's play/pause action and ongoing flag in step with the
            // play state.
            startPlaybackNotification()
        }
    }

    override fun onBind(intent: Intent): IBinder {
        // A player is built only when none exists, so a screen binding to a running service keeps
        // the current queue.
        if (player == null) loadItems(intent)
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The notification's action arrives as ACTION_TOGGLE, and any other non-null intent starts
        // a new queue.
        if (intent?.action == ACTION_TOGGLE) {
            if (player?.isPlaying == true) setPausePlayer() else setStartPlayer()
        } else if (intent != null) {
            loadItems(intent)
            startPlaybackNotification()
        }
        return START_NOT_STICKY
    }

    /** Replaces the queue with the items of the intent's bundle and starts at its position. */
    private fun loadItems(intent: Intent) {
        val bundle: Bundle = intent.getBundleExtra("BundleKey") ?: return
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val items = bundle.getSerializable("ItemKey") as? ArrayList<ActivityResponseItem> ?: return
        if (items.isEmpty()) return
        // The start index is clamped: position 5 with three items plays the last item, and -1
        // plays the first.
        val position = bundle.getInt("musicPosition", 0).coerceIn(0, items.size - 1)
        // The previous player is released before the fields are reset, so only one player ever
        // exists.
        stopPlayback()
        playList = items
        currentName = items[position].name
        paused = false
        isPlaybackBlocked = false // a locked item of an earlier queue blocks only that queue
        val exoPlayer = ExoPlayer.Builder(this).build()
        exoPlayer.addListener(playerListener)
        player = exoPlayer // set first: the listener reports the first item (screens check its lock there)
        // Items with an empty activity_url play from hls_url.
        exoPlayer.setMediaItems(items.map { MediaItem.fromUri(Uri.parse(it.activity_url.ifEmpty { it.hls_url })) }, position, 0L)
        // The repeat flag lives in the companion, so it carries over to every new queue.
        exoPlayer.repeatMode = if (repeat) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    /** The player of the current queue, for a bound screen's player view and listeners. */
    fun preparePlayer(): ExoPlayer? = player

    fun getExoPlayer(): ExoPlayer? = player

    /** Called by a screen once bound: keeps the service in the foreground with its notification. */
    fun onClientConnected() = startPlaybackNotification()

    /** Shows (or refreshes) the ongoing notification: the current title and a play/pause action. */
    fun startPlaybackNotification() {
        // Request code 0 with the same intent means each refresh reuses and updates one
        // PendingIntent.
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        val toggle = PendingIntent.getService(
            this, 0, Intent(this, AudioPlayerService::class.java).setAction(ACTION_TOGGLE), flags
        )
        val launch = packageManager.getLaunchIntentForPackage(packageName)
        // The notification is ongoing only while playing, so a paused one can be swiped away.
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_small_icon)
            .setContentTitle(currentName ?: "")
            .setOngoing(player?.isPlaying == true)
            .setOnlyAlertOnce(true)
            .addAction(
                if (player?.isPlaying == true) R.drawable.ic_music_pause else R.drawable.ic_music_play,
                if (player?.isPlaying == true) "Pause" else "Play",
                toggle
            )
        // If the package has no launch activity, the notification gets no tap action.
        if (launch != null) builder.setContentIntent(PendingIntent.getActivity(this, 0, launch, flags))
        // Calling startForeground again with the same id replaces the shown notification.
        startForeground(NOTIFICATION_ID, builder.build())
    }

    override fun onDestroy() {
        // The player is released before onDismiss, so the listener already sees player as null.
        stopPlayback()
        playbackListener?.onDismiss()
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    /** The static controls, reached as AudioPlayerService.PlaybackController from every screen. */
    object PlaybackController {
        @JvmStatic
        fun startPlayback() {
            player?.play()
        }

        @JvmStatic
        fun pausePlayback() {
            player?.pause()
        }

        /** Releases the player (no listener calls); [player] is null until the service loads items again. */
        @JvmStatic
        fun stopPlayback() {
            player?.release()
            player = null
        }

        /** Hands the current item and play state to the listener that just attached itself. */
        @JvmStatic
        fun togglePlayback() {
            val exoPlayer = player ?: return
            playList.getOrNull(exoPlayer.currentMediaItemIndex)?.let { playbackListener?.onActivityLoaded(it) }
            if (exoPlayer.isPlaying) playbackListener?.onRefresh() else playbackListener?.onLoad()
        }

        @JvmStatic
        fun setRepeat(isRepeat: Boolean) {
            repeat = isRepeat
            // The repeat mode also applies to a running player. A value set while there is no
            // player is kept for the next queue.
            player?.repeatMode = if (isRepeat) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        }
    }

    companion object {
        private const val CHANNEL_ID = "CHANNEL_ID"
        private const val NOTIFICATION_ID = 1001
        private const val ACTION_TOGGLE = "level.game.service.TOGGLE"
        private var repeat = false

        /**
         * These are static, so screens reach the player without binding. Each new queue and
         * onDestroy release and replace the player.
         */
        var player: ExoPlayer? = null
        var playList: ArrayList<ActivityResponseItem> = arrayListOf()
        var currentName: String? = null
        var playbackListener: PlaybackListener? = null
        var isPlaybackBlocked = false

        /** Set by the play and pause buttons; screens resume playback only when it is false. */
        @JvmField
        var paused = false

        val playbackController = PlaybackController

        fun startPlayback() = PlaybackController.startPlayback()
        fun pausePlayback() = PlaybackController.pausePlayback()
        fun stopPlayback() = PlaybackController.stopPlayback()
        fun togglePlayback() = PlaybackController.togglePlayback()

        /** The play button: resumes and refreshes the notification. */
        fun setStartPlayer() {
            // The paused flag is cleared before resuming, so screens that check it do not pause
            // again.
            paused = false
            PlaybackController.startPlayback()
        }

        /** The pause button: pauses and refreshes the notification. */
        fun setPausePlayer() {
            paused = true
            PlaybackController.pausePlayback()
        }
    }
}
