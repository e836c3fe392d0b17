/*
 * Tap-target listener on the home screen. A tap on the highlighted target dismisses the overlay,
 * marked as tapped, and opens DiaryDriveSyncActivity.
 */
package app.diary.handlers

import app.alerts.startActivity
import com.getkeepsafe.taptargetview.TapTargetView
import level.game.view.activity.Diary.DiaryDriveSyncActivity
import level.game.view.activity.Diary.DiaryHomeActivity

class OpenDriveSyncListener(val activity: DiaryHomeActivity): TapTargetView.Listener() {
    override fun onTargetClick(view: TapTargetView) {
        view.dismiss(true)
        startActivity(activity, DiaryDriveSyncActivity::class.java)
    }
}
