/*
 * Flips the screen's repeat state, which is held in isStarted, and updates the repeat button's
 * icon and card colour to match. It then saves the new state under isRepeatSet in preferences and
 * passes it to the audio service's controller, so playback repeats or stops repeating.
 */
package app.sleep.ui

import com.google.protobuf.InvalidProtocolBufferException
import level.game.R
import level.game.service.AudioPlayerService
import level.game.session.SharePreferenceManager
import level.game.view.activity.sleep.SleepStoryStartActivity

class RepeatToggleAction(private val activity: SleepStoryStartActivity) : () -> Unit {
    override fun invoke() {
        if (activity.isStarted) {
            activity.isStarted = false
            activity.exoPlayerBinding.repeatButton.setImageResource(R.drawable.ic_baseline_repeat_24_off)
            activity.exoPlayerBinding.repeatCard.setCardBackgroundColor(activity.resources.getColor(R.color.circleInside))
        } else {
            activity.isStarted = true
            activity.exoPlayerBinding.repeatButton.setImageResource(R.drawable.ic_baseline_repeat_on_24)
            activity.exoPlayerBinding.repeatCard.setCardBackgroundColor(activity.resources.getColor(R.color.home_icon_selected))
        }

        // Only InvalidProtocolBufferException is caught here; the later getInstance call is
        // outside the try.
        try {
            SharePreferenceManager.getInstance(activity)
        } catch (e: InvalidProtocolBufferException) {
            //do nothing...
        }

        SharePreferenceManager.getInstance(activity).putBooleanValue(
            "isRepeatSet",
            activity.isStarted
        )
        val playbackController = AudioPlayerService.PlaybackController
        playbackController.setRepeat(activity.isStarted)
    }
}
