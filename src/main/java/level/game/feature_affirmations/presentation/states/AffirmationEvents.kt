/*
 * A closed set of inputs that the affirmation view model handles in one exhaustive when. Events
 * that need system services or stored data carry a Context; the rest are singletons.
 */
package level.game.feature_affirmations.presentation.states

import android.content.Context

/**
 * What the affirmation screens report to AffirmationViewModel.onEvent.
 */
sealed class AffirmationEvents {
    data class CheckPermission(val context: Context) : AffirmationEvents()
    data class PermissionResult(val isGranted: Boolean) : AffirmationEvents()
    object DismissPermissionDialog : AffirmationEvents()
    /**
     * InitSpeech has to come before StartSpeech, since it attaches the listener that turns
     * recognizer results into a verdict.
     */
    data class InitSpeech(val context: Context) : AffirmationEvents()
    data class StartSpeech(val context: Context) : AffirmationEvents()
    data class StopSpeech(val context: Context) : AffirmationEvents()
    object Retry : AffirmationEvents()
    object DismissRetry : AffirmationEvents()
    object EnableDisclaimer : AffirmationEvents()
    object ShowDisclaimerDialog : AffirmationEvents()
    object HideDisclaimerDialog : AffirmationEvents()
    object DismissDialog : AffirmationEvents()
    data class LoadUser(val context: Context) : AffirmationEvents()
    object OpenAddCategoryEvent : AffirmationEvents()
    data class RefreshCategories(val context: Context) : AffirmationEvents()
    data class SelectCategoryEvent(val context: Context, val category: String) : AffirmationEvents()
    /**
     * Handled the same as StopSpeech: it ends listening rather than starting it.
     */
    object ShowListening : AffirmationEvents()
}
