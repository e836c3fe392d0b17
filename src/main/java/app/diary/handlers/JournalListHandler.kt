/*
 * Replaces the home activity's journal list, rebuilds the tabs for the current month and year, and
 * restarts a one-second delayed backCallback.
 */
package app.diary.handlers

import java.util.Calendar
import level.game.model.ActivityResponseItem
import level.game.view.activity.Diary.DiaryHomeActivity

class JournalListHandler(private val activity: DiaryHomeActivity) : Function1<List<*>, Unit> {
    override fun invoke(journals: List<*>) {
        activity.apply {
            journalResponses.clear()
            journalResponses.addAll(journals as Collection<ActivityResponseItem?>)
            loadTabsForDate(getCurrentCal().get(Calendar.MONTH), getCurrentCal().get(Calendar.YEAR))
            // Removing the callback first keeps a single pending run; each call made within a
            // second pushes that run back.
            mainHandler3.removeCallbacks(backCallback)
            mainHandler3.postDelayed(backCallback, 1000)
        }

    }

}
