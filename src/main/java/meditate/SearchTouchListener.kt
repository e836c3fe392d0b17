package meditate

import android.view.MotionEvent
import android.view.View
import app.alerts.openActivity
import level.game.view.activity.SearchActivity

/** Opens the Mind search (with the loaded meditations) when the search field is touched. */
class SearchTouchListener(private val fragment: MeditateMindFragment) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Only the first contact opens search, so MOVE and UP events open nothing more.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            fragment.requireActivity().openActivity(SearchActivity::class.java) {
                putString("imFrom", "Mind")
                putSerializable("activityListItem", fragment.meditations)
            }
        }
        // A null view counts the touch as consumed.
        return view?.onTouchEvent(event) ?: true
    }
}
