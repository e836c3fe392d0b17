package level.game.feature_affirmations.presentation.states

/**
 * Permission and loading state: content shows once the microphone permission is granted and the
 * affirmations are loaded.
 */
data class AffirmationStatusState(
    val isContentReady: Boolean = false,
    val showPermissionDialog: Boolean = false,
    val isPermissionGranted: Boolean = false
)
