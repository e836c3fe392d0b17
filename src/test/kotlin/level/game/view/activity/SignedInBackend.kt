package level.game.view.activity

import android.os.Looper
import java.time.Duration
import level.game.signIn
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the backend stand-in and signs a user in by e-mail OTP, stored as OtpFragment stores it. */
class SignedInBackend : ExternalResource() {
    override fun before() {
        level.game.TestHost.start()
        signIn(RuntimeEnvironment.getApplication(), "u@example.com")
    }

    override fun after() = level.game.TestHost.stop()
}

/** Runs the main looper until [done] holds (the backend answers on other threads), at most 10 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        // Each round moves the main looper's clock 50 ms, and the sleep lets worker threads
        // answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
