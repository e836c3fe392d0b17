/*
 * Opens search on touch-down, passing the Sleep origin, activity type 5 and the current activity
 * list.
 */
package app.sleep.ui

import android.view.MotionEvent
import android.view.View
import app.alerts.openActivity
import level.game.view.activity.SearchActivity
import level.game.view.activity.sleep.SleepListActivity

internal class SleepListTouchListener(private val activity: SleepListActivity) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                activity.openActivity(SearchActivity::class.java) {
                    putString("imFrom", "Sleep")
                    putString("activityType", "5")
                    putSerializable("activityListItem", activity.activityItems)
                }
            }
        }
        // The view still processes the event after search opens; a null view counts as consumed.
        return view?.onTouchEvent(event) ?: true
    }
}
