/*
 * Checks under Robolectric, with a Compose rule, that the streak info screen's button goes from an
 * enabled "Add to HomeScreen" to a disabled "Widget Added to Homescreen" once a streak widget is
 * bound and the widget-added broadcast is sent. The bind comes before the broadcast, so the widget
 * already exists when the screen hears about it. The test then checks that the screen still has
 * exactly one registered receiver for that action.
 */
package level.game.feature_widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import level.game.feature_widget.data.StreakWidgetReceiver
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StreakInfoActivityTest {
    @get:Rule val compose = createAndroidComposeRule<StreakInfoActivity>()

    @Test
    fun addButtonTurnsToAddedWhenTheWidgetIsPlaced() {
        compose.onAllNodesWithText("Add to HomeScreen")[0].assertIsEnabled()
        val screen = compose.activity
        val widgets = AppWidgetManager.getInstance(screen)
        // Without this the shadow AppWidgetManager refuses the bind, and no widget would exist for
        // the broadcast to report.
        shadowOf(widgets).setAllowedToBindAppWidgets(true)
        widgets.bindAppWidgetIdIfAllowed(1, ComponentName(screen, StreakWidgetReceiver::class.java))
        screen.sendBroadcast(Intent("level.game.feature_widget.STREAK_WIDGET_ADDED").setPackage(screen.packageName))
        // Index 0 of all nodes with the new text is the same button; it must now refuse clicks.
        compose.onAllNodesWithText("Widget Added to Homescreen")[0].assertIsNotEnabled()
        // The count's change recomposed the screen, which keeps listening with its one receiver.
        assertEquals(1, shadowOf(screen.application).registeredReceivers.count { it.intentFilter.hasAction("level.game.feature_widget.STREAK_WIDGET_ADDED") })
    }
}
