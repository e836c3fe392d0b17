/*
 * Click handler that smoothly scrolls the series scroll view to the header's y position over 1000
 * milliseconds; the clicked view is ignored.
 */
package app.wisdom.story

import android.view.View
import level.game.view.activity.wisdomStory.WisdomStorySeriesActivity

class ScrollToTopAction(
    private val activity: WisdomStorySeriesActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val binding = activity.seriesListBinding
        val targetY = activity.seriesListBinding.header.y.toInt()
        binding.scrollView.smoothScrollTo(0, targetY, 1000)
    }
}
