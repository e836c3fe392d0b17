package level.game.view.activity.workout

import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.alerts.activityFilePath
import app.alerts.isPremiumValid
import app.alerts.startActivityWithExtras
import app.base.BaseActivity
import app.binding.LoaderBinding
import app.data.model.ApiServiceHolder
import app.data.model.ApiClient
import app.viewmodel.ApiRepositoryViewModel
import app.viewmodel.ViewModelFactory
import app.viewmodel.workoutDetailsCoroutine
import app.workout.DownloadMediaCoroutine
import app.workout.PutWorkoutExtras
import app.workout.WorkoutDetailsObserver
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.workout.WorkoutResponse
import level.game.view.activity.payment.PaymentPageActivity
import java.io.File

/**
 * One workout fetched from the server: name, description, play (a downloaded copy plays offline)
 * and download. A locked workout opens the paywall unless the user's premium is valid.
 * Extras: "activityId", "imFrom", "isLocked".
 */
class WorkoutDetailsActivity : BaseActivity() {

    lateinit var layoutLoaderBinding: LoaderBinding
    lateinit var dm: DownloadManager
    private var workoutResponse: WorkoutResponse? = null
    var launchSource = ""
    var localFilePath = ""
    var downloadId = 0L
    private var isLocked = false

    fun getWorkoutResponse(): WorkoutResponse? = workoutResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_details)
        layoutLoaderBinding = LoaderBinding.bind(findViewById(R.id.loaderView))
        dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        launchSource = intent.getStringExtra("imFrom") ?: ""
        isLocked = intent.getBooleanExtra("isLocked", false)
        val activityId = intent.getStringExtra("activityId") ?: ""

        findViewById<View>(R.id.playButton).setOnClickListener {
            // The check runs on every tap, so premium gained while this screen is open unlocks
            // play.
            if (isLocked && !isPremiumValid(premiumTill)) {
                startActivityWithExtras(this, PaymentPageActivity::class.java) { putString("imFrom", "Body") }
            } else if (workoutResponse?.workout != null) {
                startActivityWithExtras(this, WorkoutVideoActivity::class.java, PutWorkoutExtras(this))
            }
        }
        findViewById<View>(R.id.downloadButton).setOnClickListener {
            // Unlike play, a tap before the workout has loaded does nothing here, not even the
            // paywall.
            val item = workoutResponse?.workout ?: return@setOnClickListener
            if (isLocked && !isPremiumValid(premiumTill)) {
                startActivityWithExtras(this, PaymentPageActivity::class.java) { putString("imFrom", "Body") }
            } else {
                DownloadMediaCoroutine(item, this).run()
            }
        }

        val model = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))
            .get(ApiRepositoryViewModel::class.java)
        val token = Jwts.builder()
            .claim("auth_token", authToken)
            .claim("user_id", userId)
            .claim("activity_id", activityId)
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray()).compact()
        // The request runs on the IO dispatcher. WorkoutDetailsObserver still receives results on
        // the main thread.
        liveData(Dispatchers.IO) { workoutDetailsCoroutine(this, model, token) }
            .observe(this, WorkoutDetailsObserver(this))
    }

    fun bindWorkout(response: WorkoutResponse) {
        workoutResponse = response
        layoutLoaderBinding.root.visibility = View.GONE
        val item = response.workout ?: return
        // Either the caller or the server can lock the workout. A server value of false never
        // unlocks one the caller passed as locked.
        isLocked = isLocked || item.locked
        findViewById<TextView>(R.id.workoutName).text = item.name
        findViewById<TextView>(R.id.workoutDescription).text = item.description
        val file = File(activityFilePath(this, item))
        // An empty path means stream. The file is checked once per bind, so a download finishing
        // later is not seen here.
        localFilePath = if (file.exists()) file.path else ""
    }

    fun showRandomLoaderMessage() {
        layoutLoaderBinding.root.visibility = View.VISIBLE
        // The array must not be empty, because random() throws on an empty one.
        layoutLoaderBinding.messageText.text = resources.getStringArray(R.array.workout_loader_messages).random()
    }

    fun getDestinationDirectory(): File = File(getExternalFilesDir("LevelApp"), "Body")

    companion object {
        /** The toolbar's download button needs a connection; it hides while offline. */
        fun setToolbarButtonsVisible(activity: WorkoutDetailsActivity, visible: Boolean) {
            // GONE, so the toolbar closes the gap while offline.
            activity.findViewById<View>(R.id.toolbarButtons).visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
