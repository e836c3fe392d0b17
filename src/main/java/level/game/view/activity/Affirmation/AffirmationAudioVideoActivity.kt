/*
 * Lets the user speak an affirmation and checks the spoken words with the platform speech
 * recognizer. onCreate reads the "imFor" and "categoryItem" extras and wires each button to an
 * action class that calls back into this activity's public members. It then creates a recognizer
 * if the device offers one, shows the audio or video layout and asks for a first affirmation.
 * requestAffirmation fills the `affirmation` field that onSpoken compares against, and a match
 * calls completeAffirmation, which sends a signed token and hands the reply to
 * AudioVideoStateObserver. Each recognizer result or error goes through onSpoken, which always
 * shows the retake button.
 */
package level.game.view.activity.Affirmation

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.affirmation.AudioVideoStateObserver
import app.affirmation.FinishAudioVideoAction
import app.affirmation.OpenCategoryAction
import app.affirmation.RefreshAffirmationAction
import app.affirmation.RetakeAffirmationAction
import app.affirmation.StartListeningAction
import app.alerts.setDebouncedClickListener
import app.alerts.todayDateString
import app.alerts.toSlashDate
import app.base.BaseActivity
import app.binding.ActivityAffirmationAudioVideoBinding
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.data.model.ResourceStatus
import app.network.ApiRequestRunner
import app.task.DispatchTask
import app.viewmodel.AffirmationFilteredCoroutine
import app.viewmodel.AffirmationViewModel as AffirmationViewModel2
import app.viewmodel.ViewModelFactory
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.affirmation.AffirmationCategory
import level.game.session.SharePreferenceManager

/**
 * Says an affirmation aloud, by audio ("affirmationAudio") or with the camera preview
 * ("affirmationVideo"): shows an affirmation of the chosen category, listens through the speech
 * recognizer and, when the spoken words are the affirmation's, reports the activity as completed.
 */
class AffirmationAudioVideoActivity : BaseActivity() {

    companion object {
        const val RESULT_NONE = 0
    }

    @get:JvmName("bindingValue")
    lateinit var binding: ActivityAffirmationAudioVideoBinding
    var mode = ""
    var categoryName = ""
    /**
     * Sent as the "xp" claim when the affirmation is completed.
     */
    var xpPoints = 10
    var speechRecognizer: SpeechRecognizer? = null
    /**
     * Built once with the free-form language model and kept for the whole activity.
     */
    val speechRecognizerIntent: Intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
    private lateinit var viewModel: AffirmationViewModel2
    /**
     * The affirmation on screen. While it is empty, onSpoken never counts a match, and
     * requestAffirmation uses it to avoid showing the same one twice.
     */
    private var affirmation = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAffirmationAudioVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is missing, toString gives "null", which falls to the audio branch of the
        // mode switch below.
        mode = intent?.getStringExtra("imFor").toString()
        // Empty means all categories. The first answer then sets it to that item's category.
        categoryName = intent.getStringExtra("categoryItem") ?: ""
        trackPageVisit("Affirmation Audio Video", mode, "")
        viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.lambdaApi)))[AffirmationViewModel2::class.java]

        binding.startButton.setText(R.string.affirmationAudioVideoStart)
        binding.retakeButton.setText(R.string.affirmationAudioVideoRetake)
        binding.imgCross.setDebouncedClickListener(FinishAudioVideoAction(this))
        binding.txtCategory.setDebouncedClickListener(OpenCategoryAction(this))
        binding.btnRefresh.setDebouncedClickListener(RefreshAffirmationAction(this))
        binding.startButton.setDebouncedClickListener(StartListeningAction(this))
        binding.retakeButton.setDebouncedClickListener(RetakeAffirmationAction(this))
        // The disclaimer is shown for a few seconds on the first visit only.
        if (!SharePreferenceManager.getInstance(this).getBooleanValue("isAffirmationDisclaimerShown")) {
            binding.disclaimerView.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed(DispatchTask(this, 2), 3000)
        } else {
            binding.disclaimerView.visibility = View.GONE
        }

        // Without recognition support, speechRecognizer stays null and the listener is never
        // attached. The null-aware call in onDestroy then does nothing.
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            // `listener` is a property, so it is set when the activity is constructed and already
            // exists here.
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this).also { it.setRecognitionListener(listener) }
        }
        when (mode) {
            "affirmationVideo" -> showVideoMode()
            else -> showAudioMode()
        }
        requestAffirmation()
    }

    fun getBinding() = binding

    /**
     * Builds an HS256 JWT holding auth_token and user_id plus any extra claims, prefixed with
     * "auth ". For example, token("category" to categoryName) adds a third claim, category.
     */
    private fun token(vararg claims: Pair<String, Any>): String {
        val builder = Jwts.builder().claim("auth_token", authToken).claim("user_id", userId)
        claims.forEach { builder.claim(it.first, it.second) }
        return "auth " + builder.signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray(Charsets.UTF_8)).compact()
    }

    fun trackEvent(action: String) = trackButtonClick(action, "Affirmation $mode", "")

    fun showVideoMode() {
        binding.videoPreview.visibility = View.VISIBLE
        binding.audioVisualizer.visibility = View.GONE
        showReady()
    }

    fun showAudioMode() {
        binding.videoPreview.visibility = View.GONE
        binding.audioVisualizer.visibility = View.VISIBLE
        showReady()
    }

    private fun showReady() {
        binding.recordingStatus.visibility = View.VISIBLE
        binding.listeningIndicator.visibility = View.GONE
        binding.startButton.visibility = View.VISIBLE
        binding.retakeButton.visibility = View.GONE
        binding.spokenText.text = ""
    }

    /** Loads the affirmations of the chosen category (all categories when none is chosen) and shows one. */
    fun requestAffirmation() {
        // The category claim is sent only once a category is known.
        val filter = if (categoryName.isEmpty()) token() else token("category" to categoryName)
        ApiRequestRunner.execute(Dispatchers.IO) { AffirmationFilteredCoroutine(viewModel, filter) }
            .observe(this) { resource ->
                if (resource.status != ResourceStatus.SUCCESS) return@observe
                val items = (resource.data as AffirmationCategory?)?.data ?: return@observe
                // With items [A, B] while A is shown, others is [B]. With only [A], others is
                // empty and falls back to [A], so the same affirmation is shown again rather than
                // nothing.
                val others = items.filter { it.affirmation != affirmation }.ifEmpty { items.toList() }
                val item = others.randomOrNull() ?: return@observe
                affirmation = item.affirmation
                // Only the first answer fills an empty category, so later refreshes filter by that
                // category.
                if (categoryName.isEmpty()) categoryName = item.category
                binding.affirmationText.text = affirmation
                binding.txtCategory.text = categoryName
            }
    }

    private fun words(text: String) = text.lowercase().split(Regex("[^\\p{L}\\p{N}']+")).filter { it.isNotEmpty() }

    private fun onSpoken(text: String?) {
        binding.listeningIndicator.visibility = View.GONE
        binding.recordingStatus.visibility = View.VISIBLE
        binding.spokenText.text = text.orEmpty()
        binding.retakeButton.visibility = View.VISIBLE
        // A match needs non-blank speech, a loaded affirmation and the same words in the same
        // order.
        if (!text.isNullOrBlank() && affirmation.isNotEmpty() && words(text) == words(affirmation)) {
            binding.recordingStatus.setText(R.string.newAffirmation5)
            completeAffirmation()
        } else {
            binding.recordingStatus.setText(R.string.affirmationVideo12)
        }
    }

    /** Reports the affirmation (activity type 9) as done; AudioVideoStateObserver adds the XP. */
    private fun completeAffirmation() {
        // Adds the xp, the activity id "0", the activity type 9 and today's date, converted by
        // toSlashDate, to the signed claims.
        val jwt = token(
            "xp" to xpPoints, "activity_id" to "0", "activity_type" to 9,
            "completed_at" to toSlashDate(todayDateString())
        )
        // Emits loading first, then success with the server reply or an error with the exception
        // message ("Error Occurred" when the message is null).
        ApiRequestRunner.execute<Resource<*>>(Dispatchers.IO) {
            emit(Resource.loading<Any>())
            try {
                emit(Resource.success(viewModel.repository.apiHelper.apiService.completeActivity(jwt)))
            } catch (e: Exception) {
                emit(Resource.error<Any>(e.message ?: "Error Occurred", null))
            }
        }.observe(this, AudioVideoStateObserver(this))
    }

    private val listener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {}
        override fun onBeginningOfSpeech() {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() {}
        // Recognizer errors count as no speech, so the mismatch message and the retake button are
        // shown.
        override fun onError(error: Int) = onSpoken(null)
        // Only the recognizer's first candidate is compared.
        override fun onResults(results: Bundle?) =
            onSpoken(results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull())
        override fun onPartialResults(partialResults: Bundle?) {}
        override fun onEvent(eventType: Int, params: Bundle?) {}
    }

    override fun onDestroy() {
        speechRecognizer?.destroy()
        super.onDestroy()
    }
}
