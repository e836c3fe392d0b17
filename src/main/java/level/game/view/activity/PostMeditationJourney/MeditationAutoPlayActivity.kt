/*
 * Shows one item from a list as a countdown card, then hands that item on to the player or the
 * payment screen. onCreate reads the list, position and series extras from the intent, fills the
 * task-details card and starts a MeditationAutoPlayTimer, which skip, a tap on the card and
 * onDestroy all cancel. playSelectedItem logs the start and sends a paid item, for a user whose
 * premium is not unlocked, to PaymentPageActivity. Otherwise it opens MeditationStartActivity with
 * a one-item list, pointing it at a downloaded mp3 when one exists, and passes the series extras
 * through unchanged.
 */
package level.game.view.activity.PostMeditationJourney

import android.os.Bundle

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import app.alerts.isUnlocked
import app.alerts.loadImageIfAttached
import app.alerts.openActivity
import app.alerts.showToast
import app.alerts.stripNonAlphanumeric
import app.base.BaseActivity
import app.binding.MessageCardBinding
import app.binding.TaskDetailsBinding

import java.io.File

import level.game.R
import level.game.model.ActivityResponseItem
import level.game.session.SharePreferenceManager
import level.game.view.activity.meditation.MeditationStartActivity
import level.game.view.activity.payment.PaymentPageActivity

import autoplay.MeditationAutoPlayTimer

class MeditationAutoPlayActivity : BaseActivity() {

    private lateinit var layoutTaskDetailsBinding: TaskDetailsBinding
    private lateinit var meditationAutoPlayBinding: MessageCardBinding
    /**
     * Nullable, so the cancel calls are no-ops if they run before the timer is created.
     */
    private var countDownTimer: MeditationAutoPlayTimer? = null
    /**
     * Full list from the caller; only the entry at playedItemPosition is shown and played.
     */
    private var playList: ArrayList<ActivityResponseItem> = ArrayList()
    private var playedItemPosition: Int = DEFAULT_INT
    private var playedItemId: String = ""
    private var playedItemName: String = ""
    /**
     * The series fields and seriesXp are not used on this screen; they are only forwarded to
     * MeditationStartActivity.
     */
    private var seriesList: ArrayList<ActivityResponseItem> = ArrayList()
    private var seriesPosition: Int = DEFAULT_INT
    private var fromScreen: String = ""
    private var seriesXp: Int = 0

    companion object{
       /**
        * Serves as the fallback position and xp, and as index 0 into both the user records and the
        * one-item model list.
        */
       private const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        meditationAutoPlayBinding = MessageCardBinding.inflate(layoutInflater)
        // The details card is a nested layout of the message card, so it is taken from the
        // inflated root rather than inflated on its own.
        layoutTaskDetailsBinding = meditationAutoPlayBinding.layoutTaskDetails
        setContentView(meditationAutoPlayBinding.root)
        // A missing imFrom extra becomes an empty string, which is forwarded as is.
        fromScreen = intent.getStringExtra("imFrom").orEmpty()
        seriesXp = intent.getIntExtra("seriesXp",DEFAULT_INT)

        // A missing played item skips reading the series extras but the screen setup still runs
        run readExtras@{
            if (intent.getSerializableExtra("activityListItem") != null) {
                playList = intent.getSerializableExtra("activityListItem") as ArrayList<ActivityResponseItem>
                playedItemPosition = intent.getIntExtra("playedItemPosition", DEFAULT_INT)
                if (playList[playedItemPosition] == null) return@readExtras
                playedItemId = playList[playedItemPosition].id.toString()
                val xp: Int = playList[playedItemPosition].xp
                playedItemName = playList[playedItemPosition].name
                val url: String? = playList[playedItemPosition].activity_url
                val image: String? = playList[playedItemPosition].inside_image
            }
            if (intent.getSerializableExtra("seriesList") != null) {
                seriesList = intent.getSerializableExtra("seriesList") as ArrayList<ActivityResponseItem>
                seriesPosition = intent.getIntExtra("seriesPosition",DEFAULT_INT)
            }
        }
        // Everything below reads the entry at playedItemPosition, so playList must have an entry
        // at that index even when the list extra was absent.
        with(playList[playedItemPosition]) {
            layoutTaskDetailsBinding.txtTitle.text = name
            layoutTaskDetailsBinding.txtTitle.isSelected = true
            layoutTaskDetailsBinding.txtTaskType.text = category
            // A coach name of "0" hides the coach row; any other value is shown after the coach
            // label.
            if (coach_name != "0") {
                layoutTaskDetailsBinding.txtCoachName.text = "${getString(R.string.coach)} - $coach_name"
                layoutTaskDetailsBinding.txtCoachName.isVisible = true
            } else {
                layoutTaskDetailsBinding.txtCoachName.isVisible = false
            }
            // An xp of 0 hides every xp view, and 20 shows only the double-xp animation. Any other
            // value shows the icon and text, so 10 gives "10" followed by the xp string.
            when (xp) {
                0 -> {
                    layoutTaskDetailsBinding.xpImg.isVisible = false
                    layoutTaskDetailsBinding.txtTaskPoints.isVisible = false
                    layoutTaskDetailsBinding.lottieDoubleXp.isVisible = false
                }

                20 -> {
                    layoutTaskDetailsBinding.xpImg.isVisible = false
                    layoutTaskDetailsBinding.txtTaskPoints.isVisible = false
                    layoutTaskDetailsBinding.lottieDoubleXp.isVisible = true
                }

                else -> {
                    layoutTaskDetailsBinding.lottieDoubleXp.isVisible = false
                    layoutTaskDetailsBinding.xpImg.isVisible = true
                    layoutTaskDetailsBinding.txtTaskPoints.isVisible = true
                    layoutTaskDetailsBinding.txtTaskPoints.text =
                        "$xp ${getString(R.string.xp)}"
                }
            }
            // Integer division truncates: 150 seconds shows 2 mins, and 59 seconds shows 0 mins.
            // Only an exact 0 hides the row.
            if (time_in_seconds != 0) {
                val time = time_in_seconds / 60
                layoutTaskDetailsBinding.txtTaskTime.text =
                    "$time ${getString(R.string.mins)}"
            } else {
                layoutTaskDetailsBinding.txtTaskTime.isVisible = false
            }

            // A null URL leaves imgTask as laid out, and an empty one sets the rect drawable as
            // its background. Any other value goes to loadImageIfAttached together with the same
            // drawable.
            if (thumbnail_md_url == null) {
                // do nothing
            } else {
                when (thumbnail_md_url) {
                    "" -> {
                        val drawable = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.rect,
                            null
                        )
                        layoutTaskDetailsBinding.imgTask.background = drawable

                    }

                    else -> {
                        loadImageIfAttached(
                            layoutTaskDetailsBinding.imgTask,
                            thumbnail_md_url,
                            R.drawable.rect
                        )
                    }
                }
            }

            layoutTaskDetailsBinding.lottieMain.isVisible =
                isNew

            // Uses the premium_till of the first stored user record. When there is no user,
            // toString turns the null into the text "null" before isUnlocked sees it.
            val user = SharePreferenceManager.getInstance(this@MeditationAutoPlayActivity).userLogin
            val premium = user?.get(DEFAULT_INT)?.premium_till.toString()
            // The lock shows only when isPaid is exactly 1 and premium is not unlocked.
            layoutTaskDetailsBinding.imgLock.isVisible = !premium.isUnlocked() && isPaid == 1

            countDownTimer = MeditationAutoPlayTimer(this@MeditationAutoPlayActivity)
            countDownTimer?.start()
            // Skip leaves without playing the next item; a tap on the item plays it at once.
            meditationAutoPlayBinding.btnSkip.setOnClickListener {
                countDownTimer?.cancel()
                finish()
            }
            layoutTaskDetailsBinding.layoutMain.setOnClickListener {
                countDownTimer?.cancel()
                playSelectedItem()
            }
        }
        trackPageVisit("Auto Play", "Series List", "")
    }

    /**
     * Cancelling here stops a pending countdown however the screen closes, including the back
     * button.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    fun playSelectedItem() {
        val item = playList[playedItemPosition]
        // The activity_type codes map to analytics labels; any unlisted type is logged as
        // "Meditation". The duration is sent in whole minutes, with the same truncation as the
        // card.
        trackActivity(
            when (item.activity_type) {
                9 -> "Affirmation"
                21 -> "Wisdom"
                1 -> "Workout"
                3 -> "Music"
                4 -> "BelreNia"
                5 -> "Sleep Story"
                6 -> "Journal"
                else -> "Meditation"
            },
            "Auto Play",
            "Series List",
            "Started",
            item.id.toString(),
            item.name,
            item.activity_url,
            item.category,
            "${item.time_in_seconds.div(60)} mins",
            "",
            ""
        )
        val user = SharePreferenceManager.getInstance(this).userLogin
        val premium = user?.get(DEFAULT_INT)?.premium_till.toString()
        when {
            // Here any nonzero isPaid counts as paid, with the same premium_till lookup as in
            // onCreate.
            item.isPaid != 0 && !premium.isUnlocked() -> {
                openActivity(this,PaymentPageActivity::class.java)
                // Finishing takes the card off the back stack, so returning from payment does not
                // land here.
                finish()
            }

            else -> {
                // Downloads are looked up in the Mind folder inside the app's LevelApp external
                // files directory, by stripped name, underscore, id and .mp3.
                val activityFolder = File(getExternalFilesDir("LevelApp"), "Mind")
                val model = ArrayList<ActivityResponseItem>()
                // The model list holds the same object as the playList entry, not a copy, so
                // changes to model[0] also change that entry.
                model.add(item)
                val fileName =
                    "${activityFolder.absolutePath}/${item.name.stripNonAlphanumeric()}_${item.id}.mp3"
                val myFile = File(fileName)
                // Both branches send identical extras. When the download exists, the only
                // differences are the toast and the url swapped to the local path.
                if (myFile.exists()) {
                    val text = getString(R.string.mind3)
                    showToast(this, text)
                    // The player receives the local file path in place of the remote activity_url.
                    model[DEFAULT_INT].activity_url = fileName
                    openActivity(this, MeditationStartActivity::class.java) {
                        putSerializable("activityListItem", model)
                        putString("imFrom", fromScreen)
                        putSerializable("seriesList", seriesList)
                        putInt("seriesPosition", seriesPosition)
                        putInt("seriesXp",seriesXp)
                    }
                } else {
                    openActivity(this, MeditationStartActivity::class.java) {
                        putSerializable("activityListItem", model)
                        putString("imFrom", fromScreen)
                        putSerializable("seriesList", seriesList)
                        putInt("seriesPosition", seriesPosition)
                        putInt("seriesXp",seriesXp)
                    }
                }

                // Finishing after the launch in either branch means back from the player skips
                // this card.
                finish()
            }
        }
    }

}
