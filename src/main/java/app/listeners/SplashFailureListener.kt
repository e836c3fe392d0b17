package app.listeners

import com.google.android.gms.tasks.OnFailureListener
import level.game.view.activity.SplashActivity

/**
 * When the dynamic link lookup fails, the splash screen goes on as if there were no link.
 */
class SplashFailureListener(private val activity: SplashActivity) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // The exception is not inspected, so every kind of failure takes this path.
        activity.navigateToHomeOrLogin()
    }
}
