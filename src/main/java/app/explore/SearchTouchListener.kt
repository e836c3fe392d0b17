/*
 * When a touch starts, opens GlobalSearchActivity with an empty query, then passes the event on to
 * the touched view.
 */
package app.explore

import android.view.MotionEvent
import android.view.View
import app.alerts.openActivity
import level.game.view.activity.GlobalSearchActivity

class SearchTouchListener(
    private val exploreMenuFragment: ExploreMenuFragment
): View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            ExploreMenuFragment.concernItems
            this.exploreMenuFragment.requireActivity().openActivity(GlobalSearchActivity::class.java, SearchExtrasBundle(""))
        }
        // Returns the view's own result, or true, meaning consumed, when the view is null.
        return (view?.onTouchEvent(event) ?: true)
    }
}
