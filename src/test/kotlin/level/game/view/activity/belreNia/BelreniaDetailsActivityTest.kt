/*
 * Each test takes a breathwork by name from the backend's list and launches the details screen
 * through ActivityScenario. shown waits until the given text appears in the Compose tree. The
 * shared-link test passes only "sharableLink" and the ID, so the duration text proves the screen
 * fetched the item itself. The other test passes the extras ActivityItemExtras writes. It then
 * checks the duration and XP and taps "Begin Belrenia", which must start the session screen with
 * the same item.
 */
package level.game.view.activity.belreNia

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.belrenia.ActivityItemExtras
import level.game.SessionRule
import level.game.feature_mind.presentation.activities.BelreniaDetailsActivity
import level.game.model.ActivityResponseItem
import level.game.signIn
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A breathwork opened from the list: its details come from the backend; "Begin Belrenia" opens the session with it. */
@RunWith(RobolectricTestRunner::class)
class BelreniaDetailsActivityTest {
    /**
     * The activity is launched by ActivityScenario, not by the rule, so the empty rule only finds
     * whatever Compose content is showing.
     */
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val session = SessionRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * onAllNodesWithText does not fail on zero or several matches, so the wait can poll until at
     * least one node carries the text.
     */
    private fun shown(text: String) = waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aSharedBreathworkLinkOpensTheSharedOne() { // the splash's "Belrenia" link: the shared id as both extras
        signIn(app, "breath@example.com")
        val item = Breathworks.all().first { it.name == "4-7-8 Relax" }
        ActivityScenario.launch<BelreniaDetailsActivity>(Intent(app, BelreniaDetailsActivity::class.java).putExtra("imFrom", "sharableLink")
            .putExtra("sharableContent", item.id.toString()).putExtra("activityId", item.id.toString()))
        // Minutes come from integer division: 300 s shows "5 mins", and 330 s does too.
        shown("${item.time_in_seconds / 60} mins")
    }

    @Test
    fun showsTheBreathworkAndBeginsItsSession() {
        signIn(app, "breath@example.com")
        val item = Breathworks.all().first { it.name == "Box Breathing" }
        ActivityScenario.launch<BelreniaDetailsActivity>(Intent(app, BelreniaDetailsActivity::class.java)
            .putExtras(Bundle().also { ActivityItemExtras(item)(it) }))
        shown("Begin Belrenia")
        // Once "Begin Belrenia" is shown the content has loaded, so these checks need no wait.
        compose.onNodeWithText("${item.time_in_seconds / 60} mins").assertExists()
        compose.onNodeWithText("${item.xp} XP").assertExists()
        compose.onNodeWithText("Begin Belrenia").performClick()
        val start = shadowOf(app).nextStartedActivity
        assertEquals(BelreNiaStartActivity::class.java.name, start.component!!.className)
        // The extra is compared by ID only; the started intent carries the item as a serializable
        // object.
        assertEquals(item.id, (start.getSerializableExtra("activityListItem") as ActivityResponseItem).id)
    }
}
