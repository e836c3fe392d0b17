package level.game.feature_my_account.presentation

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import level.game.SessionRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Compose account summary (no caller in the app starts it): its name, coach and plan row. */
@RunWith(RobolectricTestRunner::class)
class MyAccountStatsActivityTest {
    /**
     * SessionRule runs first (order 0), so the session exists before the activity rule launches
     * the screen.
     */
    @get:Rule(order = 0) val session = SessionRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MyAccountStatsActivity>()

    @Test
    fun showsTheAccountSummary() {
        for (text in listOf("Alex Morgan", "Month To MonthLy", "1235")) compose.onNodeWithText(text).assertExists()
    }
}
