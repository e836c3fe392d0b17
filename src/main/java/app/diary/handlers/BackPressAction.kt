package app.diary.handlers

import android.view.View
import level.game.view.activity.Diary.DiaryAnswerActivity

/** The answer screen's toolbar back button: the same as the system back. */
class BackPressAction(private val activity: DiaryAnswerActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Goes through onBackPressed, so the screen's own back handling also runs.
        activity.onBackPressed()
    }
}
