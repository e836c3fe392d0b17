/*
 * Supplies the content lambda for each row of a series list. The list calls it with a row index,
 * and it looks up that activity and hands it to showWorkoutItem together with two click callbacks
 * that it builds on each call. Both callbacks end in the single onOpen sink as WorkoutSeriesAction
 * values, so the screen's action handler decides what a download or play click does.
 */
package app.activity.share

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import download.DownloadState
import feature.state.WorkoutSeriesAction
import level.game.compose_utils.trackButtonClick
import level.game.model.ActivityResponseItem

/** One series item row: shows the activity at the given index and sends
 *  its download and play clicks to [onOpen]. */
class ActivityListItems2(
    private val activities: List<ActivityResponseItem>,
    private val imageMap: Map<Int, DownloadState>,
    private val onActivityClick: (ActivityResponseItem) -> Unit,
    @Suppress("UNUSED_PARAMETER")
    private val changedFlags: Int,
    private val onOpen: (WorkoutSeriesAction) -> Unit,
    private val context: Context,
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int,
    ) {
        // index must be within activities, because List.get throws IndexOutOfBoundsException
        // otherwise; the item count given to the lazy list has to match this list's size.
        val item = activities[index]
        // The click is tracked first. Then the activity handed to the callback is wrapped with the
        // context and three toast callbacks built from that context, so the receiver gets the
        // start, failure and completion handlers ready-made.
        val downloadSeriesOnClick = { downloadedActivity: ActivityResponseItem ->
            trackButtonClick("Activity Download", "Workout Series Details", "")
            onOpen(
                WorkoutSeriesAction.DownloadButtonClicked(
                    context = context,
                    activity = downloadedActivity,
                    onDownloadStarted = ShowDownloadStartedToast(context),
                    onDownloadFailed = DownloadFailedToast(context),
                    onDownloadCompleted = DownloadCompletedToast(context),
                ),
            )
        }
        // Playing sends only OnSeriesItemPlayed with the played activity; unlike download, no
        // click is tracked here.
        val onItemPlayed = { playedActivity: ActivityResponseItem ->
            onOpen(WorkoutSeriesAction.OnSeriesItemPlayed(context, playedActivity))
        }
        // These lambdas are not remembered, so each composition of the row passes fresh instances.
        showWorkoutItem(
            name = item.name,
            item = item,
            onDownloadClick = downloadSeriesOnClick,
            imageMap = imageMap,
            onOpen = onItemPlayed,
            onActivityClick = onActivityClick,
        )
    }
}
