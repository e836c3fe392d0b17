/*
 * Watches the Cast receiver's status and, once the remote video has finished, ends the workout on
 * the phone. Playback goes back to LOCAL, the local player is released, the end animation is shown
 * and the screen is locked to portrait. The other listener callbacks are ignored.
 */
package level.game.view.activity.workout

import android.content.pm.ActivityInfo
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class RemoteMediaStatusListener(
    private val activity: WorkoutVideoActivity
) : RemoteMediaClient.Listener {

    override fun onMetadataUpdated() = Unit

    override fun onStatusUpdated() {
        // Updates that arrive before loadRemoteMedia has stored a client are ignored.
        val remoteMediaClient = activity.remoteMediaClient ?: return
        val mediaStatus = remoteMediaClient.mediaStatus
        // Idle because the remote media finished: go back to local and show the end screen
        if (mediaStatus?.playerState == 1 && mediaStatus.idleReason == 1) {
            WorkoutVideoActivity.applyPlaybackTarget(activity, WorkoutVideoActivity.PlaybackTarget.LOCAL)
            activity.player.release()
            activity.showEndAnimation()
            activity.animationFor = "end"
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onQueueStatusUpdated() = Unit

    override fun onPreloadStatusUpdated() = Unit

    override fun onSendingRemoteMediaRequest() = Unit

    override fun onAdBreakStatusUpdated() = Unit
}
