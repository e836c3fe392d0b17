/*
 * Shows WidgetInfoScreen edge to edge and passes it a stage equal to the number of placed streak
 * widgets. The count is read once from AppWidgetManager when the content is first composed. After
 * that, only WidgetAddedReceiver changes it, rewriting the count whenever the STREAK_WIDGET_ADDED
 * broadcast arrives while the screen is shown.
 */
package level.game.feature_widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import level.game.feature_widget.data.StreakWidgetReceiver

class StreakInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val context = LocalContext.current
            // remember keeps this state object across recompositions, and the receiver writes into
            // the same object, so a new count recomposes the screen with the new stage.
            val widgetCount = remember {
                mutableIntStateOf(AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(ComponentName(context, StreakWidgetReceiver::class.java)).size)
            }

            // Registered once while the content is composed, and unregistered when it leaves.
            DisposableEffect(Unit) {
                val receiver = WidgetAddedReceiver(this@StreakInfoActivity, widgetCount)
                val filter = IntentFilter().apply {
                    addAction("level.game.feature_widget.STREAK_WIDGET_ADDED")
                }
                // RECEIVER_NOT_EXPORTED stops other apps from delivering this action to the
                // receiver.
                registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
                onDispose { unregisterReceiver(receiver) }
            }

            WidgetInfoScreen(
                onClose = { finish() },
                stage = widgetCount.value
            )
        }
    }
}
