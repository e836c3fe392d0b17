/*
 * Opens the answer screen with the displayed entry, passed through OpenJournalItemAction, then
 * finishes the display screen so it leaves the back stack.
 */
package app.diary.handlers

import android.view.View
import app.alerts.startActivityWithExtras
import level.game.view.activity.Diary.DiaryAnswerActivity
import level.game.view.activity.Diary.JournalDisplayActivity

/** Opens the shown entry on the answer screen for editing. */
class JournalEditClickAction(private val activity: JournalDisplayActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        startActivityWithExtras(activity, DiaryAnswerActivity::class.java, OpenJournalItemAction(activity.journalResponseItem))
        activity.finish()
    }
}
