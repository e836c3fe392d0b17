package level.game

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: starts the backend stand-in, then the app from its own launcher entry, and follows the
 * screens it opens, printing what each shows and saving a screenshot of each under target/. With
 * -Dstart.login=EMAIL it first signs in with the e-mail code the stand-in sends, and stores the user as the app's
 * code screen does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun run() {
        val app = TestHost.start()
        // Signs in before the launcher runs, so it opens on a stored session.
        System.getProperty("start.login")?.let { signIn(app, it) }
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0,
        ).single().activityInfo.name
        var intent: Intent? = Intent(Intent.ACTION_MAIN).setClassName(app, launcher)
        var screens = 0
        // At most three screens. screens is raised before the body runs, so the screenshots are
        // numbered 1 to 3.
        while (intent != null && screens++ < 3) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
            TestHost.show(activity)
            // 30 steps of 200 ms move the looper's clock by 6 s. Each step sleeps 20 ms so that
            // backend answers on other threads can arrive.
            repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(20) }
            val root = activity.window.decorView
            println("[start] ${activity.javaClass.name}: " + texts(root).joinToString(" | "))
            // A bitmap must be at least 1 × 1, so a window not yet laid out still gets one.
            val shot = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(shot))
            File("target/start-$screens.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Null when the screen started nothing, which ends the loop.
            intent = shadowOf(app).nextStartedActivity
        }
        TestHost.stop()
    }

    private fun texts(view: View): List<String> = when {
        // A view that is not visible hides its whole subtree.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
