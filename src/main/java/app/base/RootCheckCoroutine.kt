/*
 * Shows a rooted-device toast, suspends for one second, then ends the process with status 0. It
 * must run inside a coroutine.
 */
package app.base

import app.alerts.showToast
import kotlinx.coroutines.delay
import level.game.view.activity.SplashActivity
import kotlin.system.exitProcess

suspend fun rootCheckCoroutine(activity: SplashActivity) {
    activity.showToast("This app does not support rooted devices.")
    delay(1000L)
    exitProcess(0)
}
