package level.game.feature_body.presentation.activities

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import level.game.SessionRule
import level.game.TestHost
import level.game.signIn
import level.game.view.activity.payment.PaymentPageActivity
import level.game.view.fragment.workout.WorkoutBodyActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The body tab's workout search, as a user reaches it: the tab's search field opens the search screen, a typed query
 * shows the server's matching workouts; a tap opens one's details, a paid one the paywall. The screens are read from their
 * windows (no Compose test rule, which measures the screens itself where a phone's window is drawn).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    /** The window's Compose nodes, as accessibility reads them. */
    private fun Activity.nodes(): List<SemanticsNode> {
        // Walks the whole view tree under the window and collects every Compose root, however
        // deeply it is nested.
        fun roots(view: View): List<RootForTest> = if (view is RootForTest) listOf(view)
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }.orEmpty()
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // The unmerged tree keeps each Text node separate, so it is not folded into a clickable
        // parent.
        return roots(window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Matches the whole text exactly and returns the first match in tree order. Returns null when
     * the text is not shown.
     */
    private fun Activity.node(text: String) =
        nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /** Waits (the clock moving) until [text] shows, then taps it with a finger. */
    private fun Activity.tap(text: String) {
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); node(text) != null }
        // Touches go to the decor view, which uses window coordinates, so the centre is taken from
        // the node's bounds in the window.
        val at = node(text)!!.boundsInWindow.center
        // Down and up share one timestamp, so this is an instant tap that can never be read as a
        // long press.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
        }
        // Idles after the tap so click handlers run and any activity start is recorded before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        .setup().get().also { TestHost.show(it) }

    /** From the body tab: its search field opens the search screen, where [query] is typed. */
    private fun search(query: String): Activity {
        signIn(app, "user@example.com")
        open(Intent(app, WorkoutBodyActivity::class.java).putExtra("imFrom", "Home")).tap("Search for workout")
        // The tap only records the started intent. The search screen is opened by hand from it.
        val screen = open(shadowOf(app).nextStartedActivity)
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); screen.node("Search articles") != null }
        // The first editable node is taken as the query field.
        val field = screen.nodes().first { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        // Inserts the query the way typing would, without a keyboard.
        field.config[SemanticsActions.InsertTextAtCursor].action!!(AnnotatedString(query))
        return screen
    }

    @Test
    fun aQueryShowsTheMatchingWorkoutsAndATapOpensOne() {
        val screen = search("yoga")
        screen.tap("Bedtime Yoga")
        // Core Basics does not match "yoga", so it must not be listed.
        assertNull(screen.node("Core Basics"))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WorkoutDetailActivity::class.java.name, next.component!!.className)
        // The workout id is passed as a string extra.
        assertEquals("604", next.getStringExtra("activityId"))
        val details = open(next)
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); details.node("Bedtime Yoga") != null }
    }

    @Test
    fun aPaidWorkoutOpensThePaywall() {
        search("core").tap("Core Basics")
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
