/*
 * Copies each non-empty list emitted by the observed LiveData into the sync activity's
 * journalItems.
 */
package app.diary.handlers

import androidx.lifecycle.Observer
import level.game.model.ActivityResponseItem
import level.game.view.activity.Diary.DiaryDriveSyncActivity

class ActivityListObserver(private val activity: DiaryDriveSyncActivity) : Observer<List<*>?> {
    override fun onChanged(activities: List<*>?) {
        // Null or empty updates are ignored, so journalItems keeps its previous list.
        if (!activities.isNullOrEmpty()) {
            // Unchecked cast: the emitted list must be an ArrayList at runtime, or this throws.
            activity.journalItems = activities as ArrayList<ActivityResponseItem?>
        }

    }

}
