/*
 * Checks whether the app currently holds the RECORD_AUDIO permission and reports the result as an
 * event. It sends HideDisclaimerDialog when the permission is missing and EnableDisclaimer when it
 * is granted, once per invocation.
 */
package affirmation.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import level.game.feature_affirmations.presentation.states.AffirmationEvents

class RecordAudioPermissionCheck(
    private val context: Context,
    private val onEvent: (AffirmationEvents) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only an exact PERMISSION_GRANTED result counts as granted; any other result takes the
        // not-granted branch.
        val isRecordAudioGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

        // Without the permission the content is hidden behind the disclaimer dialog; with it the
        // disclaimer is enabled.
        if (!isRecordAudioGranted) {
            onEvent(AffirmationEvents.HideDisclaimerDialog)
        } else {
            onEvent(AffirmationEvents.EnableDisclaimer)
        }
    }
}
