/*
 * Opens the track selection dialog for the video screen's track selector. It does so only when no
 * other action is pending and at least one renderer offers audio, video or text tracks. The
 * activity's pendingAction flag is set before the dialog is shown, and the dismiss callback passed
 * to the dialog receives the same activity.
 */
package app.workout

import app.alerts.TrackSelectionDialog
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import level.game.view.activity.workout.WorkoutVideoActivity

class TrackSelectionLambda(
    private val activity: WorkoutVideoActivity
) : () -> Unit {

    override fun invoke() {

        val videoActivity = activity

        // Returning while pendingAction is true stops a second dialog from opening on top of one
        // already in progress.
        if (videoActivity.pendingAction) return

        val mappedTrackInfo = videoActivity.trackSelector.currentMappedTrackInfo
        if (!hasSelectableTracks(mappedTrackInfo)) return

        // The flag is set before show(), so a repeated tap arriving during the show is already
        // blocked.
        videoActivity.pendingAction = true

        TrackSelectionDialog.createForTrackSelector(
            videoActivity.trackSelector,
            TrackSelectionDismissLambda(videoActivity)
        ).show(videoActivity.supportFragmentManager, null)
    }

    /**
     * Returns false while no track info is mapped. Otherwise it returns true at the first renderer
     * that has at least one track group and an audio, video or text type. For example, a video
     * renderer with 0 groups followed by an audio renderer with 1 group returns true at index 1.
     * Other renderer types never count.
     */
    private fun hasSelectableTracks(mappedTrackInfo: MappedTrackInfo?): Boolean {

        if (mappedTrackInfo == null) return false

        for (i in 0 until mappedTrackInfo.rendererCount) {

            val trackGroups = mappedTrackInfo.getTrackGroups(i)

            if (trackGroups.length != 0 &&
                (
                        mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_AUDIO ||
                                mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO ||
                                mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_TEXT
                        )
            ) {
                return true
            }
        }

        return false
    }
}
