/*
 * After 500 ms, advances the dot indicator one step. Count cycles 0→3, so the text grows from
 * empty to three dots, then wraps.
 */
package app.community

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun LoadingDotsAnimation(
    count: MutableIntState,
    loadingDots: MutableState<String>
) {
    delay(500)
    count.intValue = (count.intValue + 1) % 4
    loadingDots.value = ".".repeat(count.intValue) // Update the loading dots
}
