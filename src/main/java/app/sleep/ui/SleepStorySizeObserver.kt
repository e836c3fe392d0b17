/*
 * Keeps the screen's downloadCount equal to the size of each observed list; null emissions leave
 * it unchanged.
 */
package app.sleep.ui

import androidx.lifecycle.Observer
import level.game.view.activity.sleep.SleepStoryStartActivity

class SleepStorySizeObserver(private val activity: SleepStoryStartActivity) : Observer<List<*>?> {
    override fun onChanged(value: List<*>?) {
        value?.let {
            activity.downloadCount = it.size

        }
    }
}
