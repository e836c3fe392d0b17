/*
 * Click callback on the carousel that starts the login options screen through the app's
 * startActivity extension, without finishing the carousel here.
 */
package onboarding

import android.view.View
import app.alerts.startActivity
import level.game.view.activity.Onboarding.OnbCaraouselActivity
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity

internal class OpenLoginOptionsAction(private val activity: OnbCaraouselActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivity(OnbLoginOptionsActivity::class.java)
    }
}
