/*
 * Moves workout video playback between the local player and a Cast receiver as Cast session
 * callbacks arrive. Start and resume both go through loadRemoteMedia, which stores the session on
 * the activity, switches the target to REMOTE and loads the current video at the local seek bar
 * position. Start failure, resume failure and session end each clear castSession and switch back
 * to LOCAL. onSessionEnding runs before onSessionEnded and seeks the local player to the remote
 * stream position, so local playback picks up where the receiver stopped. Every path that changes
 * castSession ends with invalidateOptionsMenu, so the menu is rebuilt against the new state.
 */
package level.game.view.activity.workout

import app.alerts.showToast
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

class CastSessionListener(
    private val activity: WorkoutVideoActivity
) : SessionManagerListener<CastSession> {

    override fun onSessionStarting(session: CastSession) = Unit

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        loadRemoteMedia(session)
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        activity.castSession = null
        WorkoutVideoActivity.applyPlaybackTarget(activity, WorkoutVideoActivity.PlaybackTarget.LOCAL)
        activity.invalidateOptionsMenu()
    }

    override fun onSessionEnding(session: CastSession) {
        val remoteMediaClient = activity.remoteMediaClient
        if (remoteMediaClient != null && remoteMediaClient.mediaStatus != null) {
            // Carry the remote position over to the local player
            val position = activity.remoteMediaClient!!.mediaStatus!!.streamPosition
            activity.player.seekTo(position)
        }
    }

    override fun onSessionEnded(session: CastSession, error: Int) {
        activity.castSession = null
        WorkoutVideoActivity.applyPlaybackTarget(activity, WorkoutVideoActivity.PlaybackTarget.LOCAL)
        activity.invalidateOptionsMenu()
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) = Unit

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        loadRemoteMedia(session)
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        activity.castSession = null
        WorkoutVideoActivity.applyPlaybackTarget(activity, WorkoutVideoActivity.PlaybackTarget.LOCAL)
        activity.invalidateOptionsMenu()
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) = Unit

    /**
     * The session is stored before the mediaItem check, so the activity holds it even when there
     * is nothing to cast yet; in that case only the menu is refreshed.
     */
    fun loadRemoteMedia(session: CastSession) {
        activity.castSession = session
        if (activity.mediaItem == null) {
            activity.invalidateOptionsMenu()
            return
        }
        WorkoutVideoActivity.applyPlaybackTarget(activity, WorkoutVideoActivity.PlaybackTarget.REMOTE)
        // The start offset is copied from the local seek bar as it stands, e.g. progress 90000 is
        // sent as currentTime 90000L.
        val position = activity.exoPlayerBinding.seekBar.progress

        // If the session has no remote client, nothing is loaded and only the menu refresh below
        // runs.
        activity.castSession?.remoteMediaClient?.let { remoteMediaClient ->
            activity.remoteMediaClient = remoteMediaClient
            try {
                // The listener is registered before load, so status updates caused by this load
                // reach the activity.
                remoteMediaClient.addListener(activity.mRemoteMediaClientListener)
                activity.remoteMediaClient!!.load(
                    MediaLoadRequestData.Builder()
                        .setMediaInfo(activity.buildCastMediaInfo())
                        .setAutoplay(true)
                        .setCurrentTime(position.toLong())
                        .build()
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
                exception.printStackTrace()
                activity.showToast(Unit.toString())
            }
        }
        activity.invalidateOptionsMenu()
    }
}
