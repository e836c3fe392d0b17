/*
 * Callback that starts HomeActivity from the held context through startActivityFresh.
 */
package app.zaltalio.ui

import android.content.Context
import app.alerts.startActivityFresh
import level.game.view.activity.HomeActivity

class OpenHomeActivityAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        startActivityFresh(context, HomeActivity::class.java)
    }
}
