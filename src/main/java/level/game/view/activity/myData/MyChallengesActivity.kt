/*
 * Shows the activity_my_challenges layout and adds no behaviour of its own.
 */
package level.game.view.activity.myData

import android.os.Bundle

import app.base.BaseActivity
import level.game.R

class MyChallengesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_challenges)
    }
}
