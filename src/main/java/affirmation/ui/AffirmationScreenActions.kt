package affirmation.ui

import android.Manifest
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import level.game.feature_affirmations.presentation.states.AffirmationEvents

/** The camera and microphone answer: granted only when every asked permission was granted. */
class PermissionsResultHandler(private val onEvent: (AffirmationEvents) -> Unit) : (Map<String, Boolean>) -> Unit {
    /**
     * An empty map counts as denied, because all {} alone is true for an empty map, for instance
     * when the request is cancelled.
     */
    override fun invoke(result: Map<String, Boolean>) {
        onEvent(AffirmationEvents.PermissionResult(result.isNotEmpty() && result.values.all { it }))
    }
}

/** Declining the permission dialog closes it and leaves the screen. */
class PermissionDismissAction(
    private val onBack: () -> Unit,
    private val onEvent: (AffirmationEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The order is fixed: the view model hears about the dismissal first, and only then is the
        // screen left.
        onEvent(AffirmationEvents.DismissPermissionDialog)
        onBack()
    }
}

/** Asks for the microphone and camera. */
class PermissionRequestAction(
    private val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) : () -> Unit {
    override fun invoke() {
        // Both permissions go in one request, so the result map holds both and both must be
        // granted.
        launcher.launch(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA))
    }
}

/** Sets up speech once the content shows. */
class RecordingEventEffect(
    private val context: Context,
    private val onEvent: (AffirmationEvents) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; speech set-up is only an event sent to the view model.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        onEvent(AffirmationEvents.InitSpeech(context))
    }
}

/** Binds the camera preview to the screen's lifecycle once the camera provider is ready. */
class CameraBindRunnable(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val lifecycleOwner: LifecycleOwner,
    private val cameraSelector: CameraSelector,
    private val previewView: PreviewView
) : Runnable {
    override fun run() {
        // get() blocks until the provider is ready, so this must run after the future completes,
        // for example as its listener.
        val provider = cameraProviderFuture.get()
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        // Earlier bindings are cleared first, so a repeated run leaves only this preview bound to
        // the lifecycle.
        provider.unbindAll()
        provider.bindToLifecycle(lifecycleOwner, cameraSelector, preview)
    }
}
