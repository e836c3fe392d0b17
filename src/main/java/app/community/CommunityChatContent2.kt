/*
 * Builds the community chat screen within BoxWithConstraints. A one-time effect runs the staged
 * message reveal. A Scaffold shows the join card as its top bar and the chat body below it. A
 * premium prompt animates in while openDialog is true. The same state holders go to the loader,
 * the chat body and the dialogs, so each reads the values the others write.
 */
package app.community

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

@Composable
fun BoxWithConstraintsScope.CommunityChatContent2(
    context: Context,
    coroutineScope: CoroutineScope,
    areCommunityMessagesSeen: MutableState<Boolean>,
    step: MutableIntState,
    animBool: MutableState<Boolean>,
    offsetAnimatable: Animatable<Float, AnimationVector1D>,
    onDismissRequest: () -> Unit,
    openDialog: MutableState<Boolean>,
    isPremiumUser: State<Boolean>,
    randomResponse: List<String>,
    recentMessage: State<String>,
    randomName: State<String>,
    ) {

    // Plain Float in dp units, used by the loader to compute its scroll target.
    val maxHeight = maxHeight.value
    // Keyed on Unit, so the loader starts once when this enters composition; later recompositions
    // neither restart it nor pass it a new maxHeight.
    LaunchedEffect(Unit) {
        CommunityChatsLoader(
            context,
            coroutineScope,
            areCommunityMessagesSeen,
            step,
            animBool,
            offsetAnimatable,
            maxHeight
        )
    }
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            ToggleCardContent(onDismissRequest, openDialog, isPremiumUser)
        },
    ) {
        // The result is invoked with the Scaffold's content padding. spacing tracks the animatable
        // in dp, so the body moves as the loader animates the offset.
        CommunityChatContent(
            spacing = offsetAnimatable.value.dp,
            isExpanded = areCommunityMessagesSeen,
            highlightColor = Brush.verticalGradient(listOf(Color(0xFF0F0622), Color(0xFF2D3E48))),
            messages = randomResponse,
            currentTime = recentMessage,
            shape = step,
            userName = randomName,
            isVisible = animBool,
            context = context,
            joined = isPremiumUser,
            isJoining = openDialog
        )(it)
    }
    // openDialog is flipped by the top-bar card and cleared by the prompt's dismiss action.
    AnimatedVisibility(openDialog.value) {
        PremiumPromptContent(openDialog, context)
    }
}
