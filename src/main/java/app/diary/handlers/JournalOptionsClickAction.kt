package app.diary.handlers

import android.view.View
import app.alerts.showCustomDialog
import level.game.R
import level.game.view.activity.Diary.JournalDisplayActivity

/** The toolbar's delete button: asks before the entry is deleted (the screen's onPositive). */
class JournalOptionsClickAction(private val activity: JournalDisplayActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The activity is the dialog's listener, so choosing Delete calls its onPositive, where
        // the entry goes.
        showCustomDialog(
            activity, 0, activity.getString(R.string.journal9), activity.getString(R.string.journal10),
            activity.getString(R.string.delete), activity.getString(R.string.journal11), true, activity
        )
    }
}
