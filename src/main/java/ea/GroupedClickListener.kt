package ea

import android.view.View
import level.game.view.activity.Diary.DiaryAnswerActivity

/**
 * Click on the answer screen's extra-question panel (kind 1): the panel takes the click, so taps
 * on it do not reach the answer views below it.
 */
class GroupedClickListener(private val activity: DiaryAnswerActivity, private val kind: Int) : View.OnClickListener {
    /**
     * The body is empty: the click is taken here and nothing else happens.
     */
    override fun onClick(view: View?) = Unit
}
