/*
 * Launches the app from its splash activity on a 360x740 dp configuration, follows the activities
 * that touches start, and checks every shown control on each screen reached. `open` builds an
 * activity from an intent, shows it through `TestHost` and lets the main looper run. `touch` sends
 * a down and an up event at a point, then idles. `touchAndFollow` empties the queue of started
 * intents before touching, so the intent it returns is the one that touch started.
 * `assertControlsUsable` walks the view tree and checks each control's size, its place, and what
 * lies on top at its centre.
 */
package level.game.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.skydoves.elasticviews.ElasticImageView
import com.skydoves.elasticviews.ElasticLayout
import level.game.R
import level.game.SessionRule
import level.game.TestHost
import level.game.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/**
 * A 360x740 dp phone, walked by touch from the launcher: on each screen every control the app's layouts hold has a
 * size, lies on the screen (or in a list that scrolls) and takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun everyControlOnTheWayFromTheStartHasASizeAPlaceAndTakesATouch() {
        TestHost.online()
        signIn(app, "walker@example.com")
        // The splash activity is opened first, and the intent it starts is opened as the home
        // screen that the walk begins from.
        val home = open(shadowOf(open(Intent(Intent.ACTION_MAIN).setClassName(app, SplashActivity::class.java.name))).nextStartedActivity)
        // The first-run tutorial: each highlighted target is tapped in turn.
        repeat(8) {
            val spotlight = views(home.window.decorView).lastOrNull { it.javaClass.simpleName == "TapTargetView" } ?: return@repeat
            // The spotlight's private `target` field is read by reflection, and the centre of its
            // bounds is touched.
            val target = ReflectionHelpers.callInstanceMethod<Rect>(ReflectionHelpers.getField<Any>(spotlight, "target"), "bounds")
            touch(home, target.exactCenterX(), target.exactCenterY())
        }
        assertEquals(null, views(home.window.decorView).firstOrNull { it.javaClass.simpleName == "TapTargetView" })
        assertControlsUsable(home)
        // Each of these controls must start an activity, and that activity is opened and checked.
        for (id in listOf(R.id.layoutStreak, R.id.menu4, R.id.layoutReminder)) {
            assertControlsUsable(open(touchAndFollow(home, home.findViewById(id))))
        }
        // `menu2` is expected to change the home screen in place, so home itself is checked again.
        touch(home, home.findViewById<View>(R.id.menu2))
        assertControlsUsable(home)
    }

    @Test
    fun theSignInWayIsUsable() {
        TestHost.online()
        val options = open(shadowOf(open(Intent(Intent.ACTION_MAIN).setClassName(app, SplashActivity::class.java.name))).nextStartedActivity)
        assertControlsUsable(options)
        val phone = open(touchAndFollow(options, options.findViewById(R.id.btnPhoneSignIn)))
        assertControlsUsable(phone)
        assertEquals(null, views(phone.window.decorView).firstOrNull { it.id == R.id.editTextEmail && shown(it) })
    }

    /**
     * `setup()` drives the activity to resumed; the idle afterwards lets posted layout and
     * animation work finish.
     */
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            .also { TestHost.show(it); idle() }

    /**
     * Fifteen rounds of 200 ms give three seconds of looper time.
     */
    private fun idle() = repeat(15) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); Thread.sleep(10) }

    /**
     * Pre-order, depth first: each parent comes before its children, and children keep index
     * order, so the last match is the deepest one drawn last.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * `isShown` covers visibility up the tree, and the alpha walk also rejects any fully
     * transparent ancestor.
     */
    private fun shown(v: View): Boolean = v.isShown && generateSequence(v) { it.parent as? View }.all { it.alpha > 0f }

    /**
     * The walk starts at the parent, so a scrolling view does not excuse itself.
     */
    private fun scrolls(v: View) = generateSequence(v.parent as? View) { it.parent as? View }.any { it is RecyclerView || it is NestedScrollView || it is android.widget.ScrollView }

    private fun isControl(v: View) = v.hasOnClickListeners() || v is Button || v is EditText || v is ElasticLayout || v is ElasticImageView

    private fun touch(activity: Activity, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        idle()
    }

    private fun touch(activity: Activity, view: View) {
        // Window coordinates match the decor view's, so a 80x48 view at (40,100) is touched at
        // (80,124).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        touch(activity, at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    private fun touchAndFollow(activity: Activity, view: View): Intent {
        // Each call pops one queued intent; the loop ends when the queue is empty.
        while (shadowOf(app).nextStartedActivity != null) Unit
        touch(activity, view)
        return shadowOf(app).nextStartedActivity ?: throw AssertionError("a touch on ${name(view)} opened nothing")
    }

    /**
     * Views without a positive id are named by their class.
     */
    private fun name(v: View) = if (v.id > 0) v.resources.getResourceEntryName(v.id) else v.javaClass.simpleName

    /** Each shown control of the app's layouts: a size, a place on the screen and the touch at its centre. */
    private fun assertControlsUsable(activity: Activity) {
        val root = activity.window.decorView
        val screen = Rect(0, 0, root.width, root.height)
        // Only controls whose ids belong to the app's own package are checked, which skips
        // framework and library views.
        for (v in views(root).filter { shown(it) && isControl(it) && it.id > 0 && it.resources.getResourcePackageName(it.id) == app.packageName }) {
            val where = "${activity.javaClass.simpleName}: ${name(v)}"
            assertTrue("$where has no size (${v.width}x${v.height})", v.width > 0 && v.height > 0)
            val seen = Rect()
            // A view with no visible part passes only when it sits inside a scrolling container.
            if (!v.getGlobalVisibleRect(seen)) { assertTrue("$where is off the screen", scrolls(v)); continue }
            assertTrue("$where lies off the screen at $seen", scrolls(v) || screen.contains(seen))
            val x = seen.centerX(); val y = seen.centerY()
            // The last shown clickable view covering the centre is taken as the one the touch
            // reaches.
            val top = views(root).lastOrNull { o -> shown(o) && (o.isClickable || o.hasOnClickListeners()) && Rect().let { o.getGlobalVisibleRect(it) && it.contains(x, y) } }
            // The check passes when nothing clickable is there, or when either view contains the
            // other, such as a clickable icon inside a clickable row.
            assertTrue("$where is under ${top?.let { name(it) }}", top == null || generateSequence(top) { it.parent as? View }.any { it === v } || generateSequence(v) { it.parent as? View }.any { it === top })
        }
    }
}
