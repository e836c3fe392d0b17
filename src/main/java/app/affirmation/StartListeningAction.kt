/*
 * Logs a Started event and switches the screen to its listening state. It hides the start and
 * retake buttons, shows the listening indicator and hides the mode's capture views, then starts
 * speech recognition with the activity's intent.
 */
package app.affirmation

import android.view.View
import level.game.view.activity.Affirmation.AffirmationAudioVideoActivity

class StartListeningAction(private val activity: AffirmationAudioVideoActivity) : () -> Unit {
    override fun invoke() {
        activity.trackEvent("Started")
        activity.getBinding().startButton.visibility = View.GONE
        activity.getBinding().retakeButton.visibility = View.GONE
        activity.getBinding().listeningIndicator.visibility = View.VISIBLE
        // Video mode hides its preview, and audio mode hides its visualizer. Both hide the
        // recording status.
        if (activity.mode == "affirmationVideo") {
            activity.getBinding().videoPreview.visibility = View.GONE
            activity.getBinding().recordingStatus.visibility = View.GONE
        } else if (activity.mode == "affirmationAudio") {
            activity.getBinding().recordingStatus.visibility = View.GONE
            activity.getBinding().audioVisualizer.visibility = View.GONE
        }
        // If the recognizer is null, nothing is started, but the views have already been switched
        // to the listening state.
        activity.speechRecognizer?.startListening(activity.speechRecognizerIntent)
    }
}
