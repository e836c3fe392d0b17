/*
 * Shows the reward screen after an activity earns XP. It reads the activity type, XP award, time
 * and id from the launching intent. It fills the toolbar with the user's level, the XP still
 * needed and a progress bar, and shows the award as "+N XP". After 1.5 seconds an XpUpdateTask
 * receives the starting XP value. For types 6, 9 and 12 it also signs a token with the completion
 * details and observes HomeViewModel.loadSettings through a GainXpObserver.
 */
package level.game.view.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.base.GainXpObserver
import app.base.XpUpdateTask
import app.binding.SaveContinueBinding
import app.binding.StreakProgressBinding
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.R
import level.game.session.SharePreferenceManager
import app.callback.ActivityCallbacks
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.alerts.loadImageIfAttached
import app.alerts.nowPlusFiveMinutes
import app.alerts.remainingXpToNextLevel
import app.alerts.toSlashDate
import app.alerts.todayDateString
import app.alerts.updateLevelFromXp
import app.alerts.xpForNextLevel
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory

class GainXpActivity : BaseActivity(), ActivityCallbacks {

    /**
     * Types 6, 9 and 12 report completion to the server and keep the bar at the stored XP; this
     * defaults to 1 when the intent lacks the extra.
     */
    var activityType = 0
    var xpPoints = 0
    var imFrom = ""
    var activityId = ""
    var timeInMins: Int = 10
    private lateinit var layoutToolbarBinding: StreakProgressBinding
    /**
     * Set from the stored login's XP in onCreate and sent as the "level" claim; the local level
     * declared further down in onCreate shadows it there.
     */
    var level = 1
    override fun onClose() {}
    fun getLayoutToolbarBinding(): StreakProgressBinding = layoutToolbarBinding

    lateinit var gainXpBinding: SaveContinueBinding
    fun getBinding(): StreakProgressBinding = layoutToolbarBinding
    val xpStep get() = xpPoints

    companion object
    {
        const val ZERO_CONSTANT = 0
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gainXpBinding = SaveContinueBinding.inflate(layoutInflater)
        layoutToolbarBinding = gainXpBinding.toolbar
        setContentView(gainXpBinding.root)

        // Calling toString on a missing extra yields the text "null", not a null reference, and
        // the same holds for activityId.
        imFrom = intent?.getStringExtra("imFrom").toString()
        activityType = intent.getIntExtra("activity_type", 1)
        xpPoints = intent.getIntExtra("xp_points", 10)
        timeInMins =  intent.getIntExtra("timeInMins", 10)
        activityId = intent?.getStringExtra("activity_id").toString()

        val sessionManager = SharePreferenceManager.getInstance(this)
        val list = sessionManager.getUserLogin()
        val xppoints = list?.get(0)?.xpoints
        // When no login list is stored, xppoints is null and the helper receives the text "null".
        level = updateLevelFromXp(this,xppoints.toString())

        /*Progress update*/
        loadImageIfAttached(getLayoutToolbarBinding().profileImage,imageUrl,R.drawable.no_user_default_profile)
        val xp = xpoints
        val level = updateLevelFromXp(this,xp)
        val remainingXp = remainingXpToNextLevel(this)
        val nextLevel = level + 1
        getLayoutToolbarBinding().levelText.text = "LEVEL " + level
        getLayoutToolbarBinding().remainingXpText.text = remainingXp.toString() + " XP TO LEVEL " + nextLevel
        val levelEndXp = xpForNextLevel(this)
        var levelEndXp2 = levelEndXp
        var xp2 = xp
        // Helper values that arrive as the text "null" become "0", so the toInt calls below do not
        // throw.
        if (xp2 == "null")
            xp2 = "0"
        if (levelEndXp == "null")
            levelEndXp2 = "0"

        // For other types the bar starts one award below the stored XP, floored at zero: stored 25
        // with an award of 10 gives 15, and stored 5 gives 0.
        if(activityType != 12 && activityType != 9 && activityType!=6){
            xp2 = maxOf(ZERO_CONSTANT, xp2.toInt() - xpPoints).toString()
        }
        // Flooring the range at 30 avoids division by zero: a level end of 0 gives a range of 30,
        // so an xp2 of 15 shows 15*100/30 = 50.
        val totalRange = maxOf(levelEndXp2.toInt(), 30)
        val progressValue = xp2.toInt()* 100 / totalRange
        getLayoutToolbarBinding().xpProgress.progress = progressValue.toFloat()
        getLayoutToolbarBinding().earnedXpText.text = xp2 + " " + this.getString(
            R.string.xp)
        getLayoutToolbarBinding().streakLayout.visibility = View.GONE
        getLayoutToolbarBinding().currentStreakCard.visibility = View.GONE

        gainXpBinding.text.text = "+"+xpPoints.toString()+" XP"
        // The task gets xp2 wrapped in an ObjectRef and runs 1500 ms later; Handler() binds to the
        // looper of onCreate's thread, the main thread.
        Handler().postDelayed(XpUpdateTask(this, kotlin.jvm.internal.Ref.ObjectRef<Any>().apply { element = xp2 }), 1500)

        if(activityType == 12 || activityType == 9 || activityType == 6)
        {
            try {
                val factory = ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
                val viewModel = ViewModelProvider(this, factory)[HomeViewModel::class.java]
                val dataCom = toSlashDate(todayDateString())
                nowPlusFiveMinutes()
                // The "auth " prefix is followed by an HS256-signed compact token whose key is the
                // UTF-8 bytes of the given text; completed_at is today's date in slash form.
                val jwtToken = "auth " + Jwts.builder()
                    .claim("auth_token", SharePreferenceManager.getInstance(this).getUserLogin()!![0].jwt_token)
                    .claim("user_id", userId)
                    .claim("xp", xpPoints)
                    .claim("activity_id", activityId)
                    .claim("activity_type", activityType)
                    .claim("completed_at", dataCom)
                    .claim("level", this.level)
                    .signWith(
                        SignatureAlgorithm.HS256,
                        "YOUR_JWT_SECRET_KEY".toByteArray(
                            Charsets.UTF_8
                        )
                    )
                    .compact()
                // The activity is the lifecycle owner, so GainXpObserver receives results only
                // while the screen is alive.
                viewModel.loadSettings(jwtToken).observe(this,GainXpObserver(this))
            }
            catch (e: Exception) {}
        }
    }

}
