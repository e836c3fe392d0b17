package level.game.view.activity.Diary

import android.os.Looper
import androidx.lifecycle.LiveData
import level.game.model.onboarding.User
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test support: the backend stand-in, restarted on the same port each test (the app's API clients are built once),
 * and a user signed in by e-mail OTP and stored as the app stores it.
 */
object JournalBackend {
    fun start() = level.game.TestHost.start()

    fun stop() = level.game.TestHost.stop()

    fun signIn(): User = level.game.signIn(RuntimeEnvironment.getApplication(), "journal@example.com")

    fun <T> LiveData<T>.awaitValue(accept: (T) -> Boolean): T {
        var latest: T? = null
        observeForever { latest = it }
        await { latest?.let(accept) == true }
        return latest!!
    }

    /** Runs the main looper until [done] holds (background work and network answers land there). */
    fun await(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
