/*
 * Reacts to a loaded chat list. An empty list makes the coach show a greeting. A list of exactly
 * five messages slides the NPS tracker layout out and records in shared preferences that it has
 * been shown.
 */
package zaltadex.ui

import android.widget.RelativeLayout
import app.alerts.AppConstants
import app.alerts.slideAndFadeOut
import level.game.model.ZaltaDex.ZaltaDexResponse
import level.game.session.SharePreferenceManager
import level.game.model.ZaltaDex.ZaltaDexMessages as CommonMessage
import level.game.view.activity.ZaltaDex.ZaltaDexActivity

class ListLoadedHandler(private val activity: ZaltaDexActivity) : (List<CommonMessage>?) -> Unit {
    override fun invoke(response: List<CommonMessage>?) {
        // A null list does nothing at all.
        response?.let {
            if(it.isEmpty()) {
                activity.addCoachResponse(
                    ZaltaDexResponse(
                        "Hey hi hello!\n\nI'm your personal coach, and I'm here to assist you in enhancing your mental performance.\n\n• I'll provide you with recommendations based on your current feelings.\n\n• Feel free to express your emotions and challenges, and I'll assist you in overcoming them.\n\n• If you're unsure about your next steps, remember that I'll always be there to support you!\n\n• Feel free to ask questions such as, \"Could you guide me on the proper meditation posture and recommend a suitable meditation technique?\"",
                        null
                    )
                )
            }
            // Only a size of exactly five triggers this step, so lists of four or six skip it.
            if (it.size == 5) {
                // Once the preference flag is true this branch does nothing, so the slide-out and
                // the flag write happen at most once for each stored flag.
                if (SharePreferenceManager.getInstance(activity).getBooleanValue(AppConstants.chatBotNpsShownKey)) {
                } else {
                    val view: RelativeLayout = activity.zaltaDexBinding.layoutNPSTracker
                    view.slideAndFadeOut(850f, duration = 500)
                    SharePreferenceManager.getInstance(activity)
                        .putBooleanValue(AppConstants.chatBotNpsShownKey, true)
                }
            }
        }
    }
}
