package level.game.view.activity.Onboarding

import android.os.Bundle
import app.base.BaseActivity
import level.game.R

class ONBLoginTypeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onb_login_type)
        // The window and the white color are read but not applied
        window
        resources.getColor(R.color.white)
    }

    override fun onBackPressed() {
        // While the navigation host fragment exists, the back press is passed on to super so the
        // fragment back stack or the activity handles it.
        try {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            // Closes the activity directly when no navigation host fragment is present
            if (fragment == null) {
                finish()
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
        }
    }
}
