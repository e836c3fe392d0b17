package app.diary.handlers

import app.alerts.startActivity
import level.game.view.activity.Diary.DiaryDriveSyncActivity
import level.game.view.activity.Diary.DiaryHomeActivity

/**
 * Opens the Drive sync screen from the diary home; the dialog passed in is dismissed before the
 * new activity starts.
 */
class OpenDriveSyncListener(val activity: DiaryHomeActivity): qd.e_2.l_2() {
    override fun c(view: qd.e_2) {
        view.b(true)
        startActivity(activity, DiaryDriveSyncActivity::class.java)
    }
}
