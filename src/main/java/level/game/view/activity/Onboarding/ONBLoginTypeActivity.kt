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
        // Super is never called, so while the navigation host fragment exists a back press does
        // nothing here and the activity stays open.
        try {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            // Only closes the activity when no navigation host fragment is present
            if (fragment == null) {
                finish()
            }
        } catch (e: Exception) {
        }
    }
}
