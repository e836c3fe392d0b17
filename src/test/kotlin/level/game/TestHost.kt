package level.game

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.Surface
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.data.model.ApiHost
import backend.BackendServer
import coil.Coil
import com.google.firebase.provider.FirebaseInitProvider
import level.game.retrofit.repository.MyDownloadsDatabase
import level.game.service.AudioPlayerService
import level.game.session.SharePreferenceManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * What the phone gives the app before its first screen, done for the Robolectric host: an ANDROID_ID, the
 * manifest's Firebase provider started (Robolectric starts no providers), a fresh preferences store for this
 * test's Application, and the backend stand-in on one port for the whole run (the app's API clients keep their
 * base URL once built). [show] is the window manager's part: it makes a resumed activity's window visible, which
 * Robolectric leaves to the test (until then views see their window as gone and animations wait), and draws it after
 * each traversal where Robolectric does not.
 */
object TestHost {
    /**
     * Kept after the first start and passed back on later starts, so the backend keeps the one
     * port that the API clients have already built their base URL on.
     */
    private var port = 0

    fun start(): Application {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "host-device")
        // Crashlytics ends the process on a crash when no handler came before it: here that would end the whole run.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.print("Exception in thread \"${thread.name}\" "); e.printStackTrace() }
        }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "level.game.firebaseinitprovider")
        // Cleared so that the next getInstance opens the store of this test's Application.
        SharePreferenceManager.instance = null
        endCrashesOfEarlierTests()
        port = BackendServer.start(port)
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:$port/")
        return app
    }

    /** The phone has a network with internet (Robolectric's has none), so screens load instead of going offline. */
    fun online() {
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    fun show(activity: Activity) {
        val window = activity.window.decorView
        // A window that is not attached has no ViewRootImpl and is left as it is.
        window.viewRootImpl?.let {
            // Robolectric leaves the window hidden until this call, so views would see it as gone.
            ReflectionHelpers.callInstanceMethod<Any>(it, "dispatchAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
            // A phone draws the window after each traversal. Robolectric's window without a surface is never drawn: a view
            // that asked for a redraw then asks no more, and a Compose list measures its new rows only as it is drawn.
            val surface = ReflectionHelpers.getField<Surface>(it, "mSurface")
            // Made on the first draw at the window's size at that moment; a later resize keeps the
            // first bitmap.
            val canvas by lazy { Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)) }
            // Draws only while there is no valid surface; a valid surface is drawn as it normally
            // would be.
            val draw = { if (!surface.isValid) window.draw(canvas) }
            draw()
            // Returning true lets every traversal go on to draw.
            window.viewTreeObserver.addOnPreDrawListener { draw(); true }
        }
    }

    /** Each app run on a phone is a new process: process-wide state (player service, file roots, image loader, view models' Application, downloads database) ends with the test. */
    fun stop() {
        // The player service is process-wide, so playback from one test would carry into the next.
        AudioPlayerService.stopPlayback()
        AudioPlayerService.paused = false
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear() // roots of this test's data dir
        Coil.reset() // its image loader and their one disk cache lie in this test's data dir
        ReflectionHelpers.setStaticField(Class.forName("coil.util.SingletonDiskCache"), "instance", null)
        ReflectionHelpers.setStaticField(Class.forName("app.alerts.DialogsKt"), "noInternetShowing", false)
        // The view-model factory keeps the first Application it is given, and so the downloads database of that test's data dir.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
        // Dropped so that the next test opens the database in its own data dir.
        MyDownloadsDatabase.INSTANCE = null
        PlayStore.reset()
        BackendServer.stop()
        // Also cleared at start, so crashes from this test's leftover work do not reach the next
        // test.
        endCrashesOfEarlierTests()
    }

    /**
     * A coroutine crash is printed where it happens, and one that a test's leftover work throws ends with that test's
     * process: the coroutines test library would otherwise hand it to the next Compose test as its own.
     */
    private fun endCrashesOfEarlierTests() {
        val collector = Class.forName("kotlinx.coroutines.test.internal.ExceptionCollector")
        // Takes the same lock the coroutines test library uses for this list.
        synchronized(ReflectionHelpers.getStaticField<Any>(collector, "lock")) {
            ReflectionHelpers.getStaticField<MutableList<Throwable>>(collector, "unprocessedExceptions").clear()
        }
    }
}
