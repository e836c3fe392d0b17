/*
 * Drives the affirmation screens from events sent to onEvent and publishes the outcome as
 * read-only flows. Permission events set the status flags. Loading events build an auth token from
 * the stored login, then fetch categories and an affirmation; the chosen category's text becomes
 * the one to read aloud. Speech events start and stop the platform recognizer, whose listener
 * streams partial words into spokenText and passes the final hypothesis, or an error, to onSpoken
 * for the match check.
 */
package level.game.feature_affirmations.presentation.viewmodels

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AffirmationApi
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import level.game.feature_affirmations.presentation.states.AffirmationAudioState
import level.game.feature_affirmations.presentation.states.AffirmationEvents
import level.game.feature_affirmations.presentation.states.AffirmationStatusState
import level.game.model.affirmation.AffirmationCategory
import level.game.session.SharePreferenceManager

/**
 * Affirmation screens' state: the microphone permission, the categories and the chosen
 * affirmation (from the affirmation API), and the spoken reading checked against the affirmation.
 */
class AffirmationViewModel(
    private val api: AffirmationApi,
    private val speechRecognizer: SpeechRecognizer
) : ViewModel() {

    private val _audioState = MutableStateFlow(AffirmationAudioState())
    val audioState = _audioState.asStateFlow()
    private val _statusState = MutableStateFlow(AffirmationStatusState())
    val statusState = _statusState.asStateFlow()
    private val _categories = MutableStateFlow(AffirmationCategory())
    val categories = _categories.asStateFlow()
    /**
     * Empty means no category has been chosen yet; the loaders pick the first category only in
     * that case.
     */
    private val _currentCategory = MutableStateFlow("")
    val currentCategory = _currentCategory.asStateFlow()
    private val _currentAffirmation = MutableStateFlow("")
    val currentAffirmation = _currentAffirmation.asStateFlow()
    // Last words the recognizer heard.
    private val _spokenText = MutableStateFlow("")
    val spokenText = _spokenText.asStateFlow()

    // "auth <signed jwt>" of the signed-in user, as the affirmation endpoints take it.
    private var token = ""

    fun onEvent(event: AffirmationEvents) {
        when (event) {
            is AffirmationEvents.CheckPermission -> {
                // Granted access both allows recording and reveals the content, so the two flags
                // move together, and the dialog shows exactly when access is missing.
                val granted = ContextCompat.checkSelfPermission(event.context, Manifest.permission.RECORD_AUDIO) ==
                        PackageManager.PERMISSION_GRANTED
                _statusState.update { it.copy(isPermissionGranted = granted, isContentReady = granted, showPermissionDialog = !granted) }
            }
            // A denial keeps the dialog up: the user asks again or dismisses it and leaves.
            is AffirmationEvents.PermissionResult -> _statusState.update {
                it.copy(isPermissionGranted = event.isGranted, isContentReady = event.isGranted, showPermissionDialog = !event.isGranted)
            }
            AffirmationEvents.DismissPermissionDialog -> _statusState.update { it.copy(showPermissionDialog = false) }
            // The video route is entered with the disclaimer up; its microphone check keeps it up
            // over hidden content, or closes it and shows the content.
            AffirmationEvents.ShowDisclaimerDialog -> _statusState.update { it.copy(showPermissionDialog = true) }
            AffirmationEvents.HideDisclaimerDialog -> _statusState.update { it.copy(isPermissionGranted = false, isContentReady = false) }
            AffirmationEvents.EnableDisclaimer ->
                _statusState.update { it.copy(isPermissionGranted = true, isContentReady = true, showPermissionDialog = false) }
            is AffirmationEvents.InitSpeech -> speechRecognizer.setRecognitionListener(listener)
            is AffirmationEvents.StartSpeech -> startListening()
            is AffirmationEvents.StopSpeech, AffirmationEvents.ShowListening -> stopListening()
            AffirmationEvents.Retry -> {
                _audioState.update { it.copy(showOverlay = false) }
                startListening()
            }
            AffirmationEvents.DismissRetry -> _audioState.update { it.copy(showOverlay = false) }
            // Resets result so that a later match shows as a new change.
            AffirmationEvents.DismissDialog -> _audioState.update { it.copy(result = false) }
            is AffirmationEvents.LoadUser -> {
                // loadUser runs synchronously first, so the coroutine launched by loadAffirmations
                // already sees the token.
                loadUser(event.context)
                loadAffirmations()
            }
            AffirmationEvents.OpenAddCategoryEvent -> loadCategories()
            is AffirmationEvents.RefreshCategories -> {
                // The token is rebuilt only when none has been built yet.
                if (token.isEmpty()) loadUser(event.context)
                loadCategories()
            }
            is AffirmationEvents.SelectCategoryEvent -> selectCategory(event.category)
        }
    }

    private fun loadUser(context: Context) {
        // Uses the first stored login; when none is stored, user is null and both claims carry the
        // text "null".
        val user = SharePreferenceManager.getInstance(context).getUserLogin()?.firstOrNull()
        val jwt = Jwts.builder()
            .claim("auth_token", user?.jwt_token.toString())
            .claim("user_id", user?.uuid.toString())
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray(Charsets.UTF_8))
            .compact()
        token = "auth $jwt"
    }

    private fun loadCategories() {
        viewModelScope.launch {
            // A response without data leaves the current categories and selection unchanged.
            val data = api.fetchAffirmationCategories(token).data ?: return@launch
            _categories.value = data
            // Runs after the new list is stored, so selectCategory finds the category's
            // affirmation in it.
            if (_currentCategory.value.isEmpty()) data.data.firstOrNull()?.let { selectCategory(it.category) }
        }
    }

    private fun loadAffirmations() {
        viewModelScope.launch {
            if (_categories.value.data.isEmpty()) {
                api.fetchAffirmationCategories(token).data?.let { _categories.value = it }
            }
            if (_currentCategory.value.isEmpty()) {
                _categories.value.data.firstOrNull()?.let { selectCategory(it.category) }
            }
            if (_currentAffirmation.value.isEmpty()) {
                api.fetchAffirmations(token).data?.firstOrNull()?.let { _currentAffirmation.value = it.affirmation }
            }
        }
    }

    private fun selectCategory(category: String) {
        _currentCategory.value = category
        // If no loaded category has this name, the category changes but the affirmation keeps its
        // old text.
        _categories.value.data.firstOrNull { it.category == category }?.let { _currentAffirmation.value = it.affirmation }
    }

    private fun startListening() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // Clearing the words and the result first keeps a previous attempt from showing while the
        // new one is heard.
        _spokenText.value = ""
        _audioState.update {
            it.copy(isListening = true, handleBackInternally = true, hideTopBar = true, showOverlay = false, result = false)
        }
        // Results reach this class only if InitSpeech set the listener beforehand.
        speechRecognizer.startListening(intent)
    }

    private fun stopListening() {
        // The recognizer is told to stop only while listening, but the flags are reset either way;
        // a stop with nothing running just restores the top bar and back handling.
        if (_audioState.value.isListening) speechRecognizer.stopListening()
        _audioState.update { it.copy(isListening = false, handleBackInternally = false, hideTopBar = false) }
    }

    /**
     * A reading counts when its words, ignoring case and punctuation, are the affirmation's words;
     * anything else (or no speech) asks to retry.
     */
    private fun onSpoken(text: String?) {
        _spokenText.value = text.orEmpty()
        val matched = !text.isNullOrBlank() && words(text) == words(_currentAffirmation.value)
        _audioState.update {
            // A reading always ends listening, and afterwards exactly one of result and
            // showOverlay is true.
            it.copy(isListening = false, handleBackInternally = false, hideTopBar = false, result = matched, showOverlay = !matched)
        }
    }

    /**
     * Splits on runs of characters that are neither letters, digits nor apostrophes; the filter
     * drops the empty pieces left by leading or trailing punctuation, so " Hi!" gives [hi].
     */
    private fun words(text: String) = text.lowercase().split(Regex("[^\\p{L}\\p{N}']+")).filter { it.isNotEmpty() }

    private val listener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {}
        override fun onBeginningOfSpeech() {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() {}
        // Any recognizer error, such as no speech heard, is treated as a failed reading and raises
        // the retry overlay.
        override fun onError(error: Int) = onSpoken(null)
        override fun onResults(results: Bundle?) =
            onSpoken(results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull())
        override fun onPartialResults(partialResults: Bundle?) {
            // Partial hypotheses only update the displayed words; they never decide the match.
            partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.let { _spokenText.value = it }
        }
        override fun onEvent(eventType: Int, params: Bundle?) {}
    }

    override fun onCleared() {
        // Cancels any recognition still running when the view model goes away.
        speechRecognizer.cancel()
    }
}
