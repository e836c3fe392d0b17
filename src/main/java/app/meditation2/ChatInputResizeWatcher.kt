/*
 * Resizes the chat input card as the user types, stepping its height and corner radius by the
 * message input's line count. A resize runs only when the text's last character is a newline, so
 * typing within a line leaves the card as it is. For one or two lines the radius equals the
 * height; for taller cards it drops to _10sdp.
 */
package app.meditation2

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import level.game.R
import level.game.view.activity.meditation.MeditationWaitingRoomActivity

class ChatInputResizeWatcher(
    private val activity: MeditationWaitingRoomActivity,
    private val inputText: AppCompatEditText
) : TextWatcher {


    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.toString().isNotEmpty()){
            val last = s.toString().substring(s.toString().length-1)

            // Only the final character is checked, so a newline typed in the middle of the text,
            // or a deleted line, never changes the card here.
            if (last == "\n") {
                val lineCount =
                    activity.meditationWaitingRoomBinding.messageInput.lineCount
                val layoutParams =
                    activity.meditationWaitingRoomBinding.inputCard.layoutParams
                // Branches are tested from the highest count down: 5 or more lines get _90sdp, 4
                // get _70sdp, 3 get _50sdp, and 1 or 2 get _30sdp.
                val cornerRadius: Float =
                    if (lineCount > 4) {
                        layoutParams.apply {
                            height = inputText.resources.getDimensionPixelSize(R.dimen._90sdp)
                        }
                        inputText.resources.getDimensionPixelSize(R.dimen._10sdp).toFloat()
                    } else if (lineCount > 3) {
                        layoutParams.apply {
                            height = inputText.resources.getDimensionPixelSize(R.dimen._70sdp)
                        }
                        inputText.resources.getDimensionPixelSize(R.dimen._10sdp).toFloat()
                    } else if (lineCount > 2) {
                        layoutParams.apply {
                            height = inputText.resources.getDimensionPixelSize(R.dimen._50sdp)
                        }
                        inputText.resources.getDimensionPixelSize(R.dimen._10sdp).toFloat()
                    } else if (lineCount < 1) {
                        0f
                    } else {
                        layoutParams.apply {
                            height = inputText.resources.getDimensionPixelSize(R.dimen._30sdp)
                        }
                        inputText.resources.getDimensionPixelSize(R.dimen._30sdp).toFloat()
                    }
                // Reassigning layoutParams is what makes the card pick up the changed height.
                activity.meditationWaitingRoomBinding.inputCard.layoutParams = layoutParams
                activity.meditationWaitingRoomBinding.inputCard.radius = cornerRadius
            }
        }
    }

}
