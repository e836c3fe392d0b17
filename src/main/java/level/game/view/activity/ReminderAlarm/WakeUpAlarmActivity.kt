package level.game.view.activity.ReminderAlarm

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import app.base.BaseActivity
import level.game.R

class WakeUpAlarmActivity : BaseActivity() {

    /***** Overrides the onCreate method of the superclass and sets the layout to be used for the activity. *****/

    /***** This is an override function for the onCreate() method in Android.  ***/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wake_up_alarm)
        // API 27 added activity methods that replace the deprecated window flags for showing over
        // the lock screen and waking the display.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            val km = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // This asks to dismiss the keyguard. A secure lock still needs the user to
            // authenticate, and no callback is passed, so the result is not observed.
            km.requestDismissKeyguard(this, null)
        } else {
            // On older releases the flags are set on the window. The same value is used as the
            // mask, so only these four flags change.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                WindowManager.LayoutParams.FLAG_FULLSCREEN or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }
    }
}
