/*
 * A click handler that routes a view click to the host's back press, but only while the fragment
 * is attached; the cast requires that host to be DiaryAnswerActivity.
 */
package journal

import android.view.View
import level.game.view.activity.Diary.DiaryAnswerActivity

class DiaryBackHandler(
    private val fragment: JournalTagFragment
) : (View) -> Unit {

    override fun invoke(v: View) {
        if (fragment.context != null) (fragment.context as DiaryAnswerActivity).onBackPressed()
    }
}
