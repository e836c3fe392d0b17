package ea

import android.view.View
import level.game.R
import level.game.view.activity.Diary.DiaryAnswerActivity

/**
 * The answer screen's image delete button (kind 1): removes the chosen image from the answer; the
 * done button is greyed again when nothing else is left.
 */
class GroupedViewClickListener(private val activity: DiaryAnswerActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val binding = activity.binding
        // Only the first question's image list is cleared. If there is no first question, nothing
        // is cleared but the card is still hidden.
        activity.qtnAnsList.firstOrNull()?.ansImgPathArray?.clear()
        binding.crdSelectedImg.visibility = View.GONE
        // Blank counts whitespace only as empty. The done button is greyed only when there is no
        // answer text and no recorded audio is showing.
        if (binding.etAnswer.text.toString().trim() == "" && binding.layoutAudioListen.visibility != View.VISIBLE) {
            binding.txtBtnDone.setBackgroundColor(activity.resources.getColor(R.color.border))
        }
    }
}
