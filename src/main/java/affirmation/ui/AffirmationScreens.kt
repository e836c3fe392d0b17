/*
 * Composes the affirmation recording screen and a front-camera preview. AffirmationScreen wires
 * back handling, a multi-permission request and the main scaffold from the status and audio
 * states. It sends every user action out through the single events callback. Nothing beyond the
 * permission dialog is drawn until the content is ready and the dialog is closed. CameraPreview
 * embeds a CameraX PreviewView and binds the camera asynchronously once the process camera
 * provider is available.
 */
package affirmation.ui

import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import level.game.feature_affirmations.presentation.states.AffirmationAudioState
import level.game.feature_affirmations.presentation.states.AffirmationEvents as AffirmationEvent
import level.game.feature_affirmations.presentation.states.AffirmationStatusState
import app.ui.affirmation.PermissionDialog
import level.game.R

@Composable
fun AffirmationScreen(
    state: AffirmationStatusState,
    events: (AffirmationEvent) -> Unit,
    onBack: () -> Unit,
    screenState: AffirmationAudioState,
    currentAffirmation: String,
    currentCategory: String,
    onNavigateToCategoryScreen:(String) -> Unit,
    goToHomePage: () -> Unit
) {
    val context = LocalContext.current
    val dispatchBack = StopSpeechEmitter(context, events)
    // Only one of the two back handlers is enabled at a time, chosen by handleBackInternally. When
    // it is true, back goes to StopSpeechEmitter. When it is false, back goes to
    // ContextEventEmitterWithDismiss with the caller's onBack.
    BackHandler(
        enabled = screenState.handleBackInternally,
        onBack = dispatchBack)
    BackHandler(
        enabled = !screenState.handleBackInternally,
        onBack = ContextEventEmitterWithDismiss(context, onBack, events))

    // The launcher is registered on every composition, before the dialog check, so
    // PermissionRequestAction always has a launcher to call. Results go back to events through
    // PermissionsResultHandler.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = PermissionsResultHandler(events))

    val showPermissionDialog = state.showPermissionDialog
    if (showPermissionDialog) {
        PermissionDialog(
            title = stringResource(
                R.string.affirmationActivity1),
            message = stringResource(
                R.string.affirmationVideoPermission2),
            onDismiss = PermissionDismissAction(onBack, events),
            onConfirm = PermissionRequestAction(permissionLauncher))
    }
    // key1 = true never changes, so the permission check runs once when the screen enters
    // composition, not on each recomposition.
    LaunchedEffect(
        key1 = true,
        block = RecordAudioPermissionCheck(context, events))
    // While the permission dialog is open, the scaffold, the overlay and the recording effect are
    // all kept out of composition.
    if (state.isContentReady && !showPermissionDialog) {
        // This effect is tied to the conditional branch. If the branch leaves composition, for
        // example because the dialog reopens, the effect is cancelled. When the branch comes back,
        // the block runs again.
        LaunchedEffect(
            key1 = true,
            block = RecordingEventEffect(context, events))
        // The retry overlay animates in and out as screenState.showOverlay toggles.
        AnimatedVisibility(
            visible = screenState.showOverlay,
            content = { with(AnimatedRetryContent(events)) { Content() } })
        Scaffold(
            topBar = { ContentSlot(screenState, onBack, events, context) },
            content = {
                AffirmationScreenBody(
                    screenState = screenState,
                    currentAffirmation = currentAffirmation,
                    goToHomePage = goToHomePage,
                    onEvent = events,
                    context = context,
                    onNavigateToCategoryScreen = onNavigateToCategoryScreen,
                    currentCategory = currentCategory)
            })
    }
}
@Composable
fun CameraPreview(
    modifier: Modifier = Modifier,
    cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA,
    scaleType: PreviewView.ScaleType = PreviewView.ScaleType.FILL_CENTER) {
    // The lifecycle owner is read here during composition because the factory lambda is not
    // composable and cannot read CompositionLocals.
    val lifecycleOwner = LocalLifecycleOwner.current

    // The factory runs only when the view is created, so later changes to cameraSelector or
    // scaleType do not reach an existing preview. The view is returned at once. CameraBindRunnable
    // does the binding later on the main executor, after the provider future completes, so the
    // preview stays blank until then.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            val previewView = PreviewView(context).apply {
                this.scaleType = scaleType
                // MATCH_PARENT lets the view fill whatever bounds the modifier gives the
                // AndroidView.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // COMPATIBLE makes CameraX render through a TextureView, which can be clipped and
                // transformed like ordinary views inside Compose layouts.
                implementationMode = PreviewView.ImplementationMode.COMPATIBLE
            }

            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

            cameraProviderFuture.addListener(
                CameraBindRunnable(
                    cameraProviderFuture =   cameraProviderFuture,
                    lifecycleOwner = lifecycleOwner,
                    cameraSelector = cameraSelector,
                    previewView = previewView
                ),
                ContextCompat.getMainExecutor(context)
            )

            previewView
        }
    )
}
