/*
 * Holds the screen state and intent handler so one instance can render each lazy list row by
 * index: the row pads the playlist entry 20dp horizontally and hands it, the handler and the whole
 * state to WorkoutPlayList.
 */
package app.activity.share

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import feature.state.WorkoutDetailsIntent
import feature.state.WorkoutDetailsScreenState

/**
 * PlaylistItemContent - Lazy list item content showing the playlist entry at the given index.
 */
class PlaylistItemContent(
    private val uiState: WorkoutDetailsScreenState,
    private val onEvent: (WorkoutDetailsIntent) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        Box(
            modifier = Modifier.padding(horizontal = 20.dp),
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            // listOfExercise must be non-null and contain this index, otherwise this line throws.
            val data = uiState.listOfExercise!![index]
            WorkoutPlayList(
                data = data,
                onEvent = onEvent,
                state = uiState
            )
        }
    }
}
