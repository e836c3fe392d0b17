package app.diary.handlers

import com.getkeepsafe.taptargetview.TapTargetView
import level.game.view.activity.Diary.DiaryAnswerActivity

/** Closes the categories showcase on the answer screen when its target is tapped. */
class DialogCloseCallback(private val activity: DiaryAnswerActivity) : TapTargetView.Listener() {
    override fun onTargetClick(view: TapTargetView) {
        // Passing true marks this dismissal as caused by tapping the target.
        view.dismiss(true)
    }
}
