/*
 * Shows the weekly step history passed in the intent. It reads a serialized WeeklyStepsData under
 * "weekly_data" and a target under "target_steps", logs a page visit, and composes
 * WeeklyStepsContent only when the data is present.
 */
package level.game.feature_body.presentation.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.compose.foundation.layout.systemBarsPadding
import kotlinx.coroutines.launch
import level.game.compose_utils.trackPageVisit
import level.game.feature_body.domain.models.WeeklyStepsData

class StepWeeklyDetailsActvity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // The extra is looked up twice; a missing bundle or key gives null instead of an
        // exception.
        val weeklyData = if (extras != null && extras.getSerializable("weekly_data") != null){
            extras.getSerializable("weekly_data") as WeeklyStepsData
        }else null
        // A missing target defaults to 0.
        val target = intent.getIntExtra("target_steps", 0)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        lifecycleScope.launch {
            lifecycleScope.launch {
                trackPageVisit("Steps Histoy Screen", "Steps Counter Screen")
            }
        }

        setContent {
            // With no weekly data nothing is composed, so the screen stays empty rather than
            // failing.
            weeklyData?.let {
                Surface(modifier = Modifier.fillMaxSize().systemBarsPadding(), color = Color.White) {
                    WeeklyStepsContent(targetSteps = target, weeklyStepsData = it, activity = this)
                }
            }
        }
    }
}
