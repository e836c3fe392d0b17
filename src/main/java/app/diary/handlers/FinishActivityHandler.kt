/*
 * Closes the Drive sync activity when invoked, for example from a click; the passed view is not
 * used.
 */
package app.diary.handlers

import android.view.View
import level.game.view.activity.Diary.DiaryDriveSyncActivity

class FinishActivityHandler(private val activity: DiaryDriveSyncActivity): Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.finish()
    }

}
