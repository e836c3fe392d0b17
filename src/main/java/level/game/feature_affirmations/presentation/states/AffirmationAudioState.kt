package level.game.feature_affirmations.presentation.states

/**
 * Speech state of the affirmation screen: while listening, back only stops speech
 * (handleBackInternally); showOverlay is the retry prompt after a reading that did not match;
 * result is set once the spoken text matched the affirmation.
 */
data class AffirmationAudioState(
    val handleBackInternally: Boolean = false,
    val showOverlay: Boolean = false,
    val hideTopBar: Boolean = false,
    val isListening: Boolean = false,
    val result: Boolean = false
)
