/*
 * Emits one Tab per day, each labelled by DayLabelContent and wired to a SelectItemAction. That
 * action holds the tab's index, the day list and the shared selectedIndex state.
 */
package app.activity.share

import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class DayListContent(
    val days: List<String>,
    val selectedDay: String,
    val onDaySelected: (day: String) -> Unit,
    val selectedIndex: MutableState<Int>
) {
    @Composable
    operator fun invoke() {

        days.forEachIndexed { index, day ->

            Tab(
                selected = selectedDay.equals(day),
                onClick = SelectItemAction(
                    index,
                    onDaySelected,
                    days,
                    selectedIndex
                ),
                text = {
                    DayLabelContent(days, index)()
                }
            )
        }
    }
}
