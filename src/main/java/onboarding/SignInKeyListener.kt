/*
 * Same behaviour as SignInEnterKeyListener, written as nested checks: only a key-down of Enter or
 * D-pad centre submits sign-in and is consumed; everything else returns false.
 */
package onboarding

import android.view.KeyEvent
import android.view.View
import level.game.view.activity.Onboarding.OnbSignInWithEmailPhoneActivity

internal class SignInKeyListener(private val activity: OnbSignInWithEmailPhoneActivity) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                activity.submitSignIn()
                return true
            }
        }
        return false
    }
}
