/*
 * Key listener that submits sign-in on a key-down of Enter or the D-pad centre and consumes that
 * event. Key-up events and other keys return false and reach the view.
 */
package onboarding

import android.view.KeyEvent
import android.view.View
import level.game.view.activity.Onboarding.OnbSignInWithEmailPhoneActivity

internal class SignInEnterKeyListener(private val activity: OnbSignInWithEmailPhoneActivity) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            activity.submitSignIn()
            return true
        }
        return false
    }
}
