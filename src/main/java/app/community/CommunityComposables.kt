/*
 * Shows a full-screen chat-style screen that reveals a fixed list of messages one at a time, with
 * a header row that opens a community invite in the com.whatsapp app. GhostMessageDialog owns all
 * screen state: a timed coroutine raises a visible-message count and toggles a typing flag, and
 * the scrolling column below re-renders from those values. JoinCommunityDialog sits at the top and
 * reports back through two callbacks: onBack dismisses the screen and showDialog asks the parent
 * to show a hint when the app is absent. TypingIndicator runs its own self-restarting timer to
 * animate trailing dots while the parent's typing flag is set.
 */
package app.community

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import level.game.R
import level.game.compose_utils.clickableWithScale
import level.game.compose_utils.trackButtonClick

/**
 * Header row whose click either defers to the caller or opens the invite. When isWhatsAppReady is
 * false, only showDialog runs, so the caller decides what to show. Otherwise the click is tracked,
 * and the install check is repeated before startActivity; if the package is absent, getPackageInfo
 * throws NameNotFoundException, which skips the launch and shows a toast instead.
 */
@Composable
fun JoinCommunityDialog(
    onBack: () -> Unit,
    isWhatsAppReady:Boolean,
    showDialog:()->Unit
) {
    val context = LocalContext.current
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column {
            Row(
                modifier = Modifier
                    .clickable {
                        if(!isWhatsAppReady){
                            showDialog()
                        }else{
                            trackButtonClick(
                                buttonName = "Join Community",
                                fromWhere = "Tap Here",
                                subSection = ""
                            )
                            // Setting the package ties the VIEW intent to that one app rather than
                            // letting the system pick a handler for the link.
                            val whatsappIntent = Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse("https://chat.whatsapp.com/INVITE_CODE_PLACEHOLDER")
                                `package` = "com.whatsapp"
                            }
                            try {
                                // Used only for its exception; the returned info is discarded.
                                context.packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                                context.startActivity(whatsappIntent)
                            } catch (e: PackageManager.NameNotFoundException) {
                                Toast.makeText(context, "WhatsApp not installed", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    .background(Color(0xFF373243))
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                    contentDescription = "",
                    modifier = Modifier
                        .size(35.dp)
                        .clickableWithScale { onBack() },
                    tint = Color.White
                )
                Image(
                    painter = painterResource(id = R.drawable.community_chat_dp),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                )
                Spacer(modifier = Modifier.height(10.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(5.dp)
                ) {
                    Text(
                        text = "Aurora Exclusive Community",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.lato_bold))
                    )
                    Text(
                        text = "tap here to join",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.lato_regular))
                    )
                }
            }

            // Bottom border line
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 2.dp,
                color = Color(0xFF40394F)
            )
        }
    }
}

/**
 * Background of the typing bubble; it is top-level so any composable in the package can share it.
 */
val PRIMARY_COLOR = Color(0xFFDEF7C7)

/**
 * Full-screen sequence that plays once each time it enters composition. Every 1.5 s one more
 * message is revealed, so the five messages are all shown after about 7.5 s; then the send time
 * appears. State lives in remembered values read by the Column below, so each change recomposes
 * only what reads it.
 */
@Composable
fun GhostMessageDialog(
    onDismiss: () -> Unit = {}
) {
    // Formatted once, when first remembered, as a 12-hour time with an AM/PM marker (for example
    // "07:05 PM"). The block reads no snapshot state, so it never recomputes and shows when the
    // screen opened, not when the sequence ended.
    val sentTime by remember {
        derivedStateOf { SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date()) }
    }
    val context = LocalContext.current
    val userName by remember {
        // Empty when the context is not an Activity or the launching intent carries no "userName"
        // extra, so the first message then greets no one by name.
        derivedStateOf { (context as? Activity)?.intent?.getStringExtra("userName").orEmpty() }
    }
    val isWhatsAppInstalled by remember {
        // Checked once and kept for the screen's lifetime, so installing the app while this screen
        // is open has no effect until it is recreated.
        derivedStateOf {
            try {
                context.packageManager.getPackageInfo("com.whatsapp", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }
    val scrollState = rememberScrollState()
    var showWhatsAppHint by remember { mutableStateOf(false) }
    var visibleCount by remember { mutableIntStateOf(0) }
    var isTyping by remember { mutableStateOf(true) }
    var allMessagesShown by remember { mutableStateOf(false) }
    // Needed because the showDialog callback runs from a click handler, outside composition, where
    // the suspend scroll call cannot be made directly.
    val scope = rememberCoroutineScope()
    val messages = listOf(
        "Hey $userName\u00A0\uD83D\uDE42\nYou\u2019ve been ghosting\nus and it hurts \n(You know) \uD83E\uDD72",
        "You\u2019re not completing the activities on the app even after buying the subscription.\n\uD83D\uDE2D\u00A0",
        "The subscription which you bought with your hard-earned, Sleepless night, early morning waking up money. \uD83D\uDC40\u00A0",
        "You invested in yourself and it feels bad to see you break your streak.\n\uD83D\uDE41\uD83D\uDE41\uD83D\uDE41\u00A0\u00A0",
        "Don\u2019t Worry!\nWe have the solution.\uD83E\uDD17"
    )
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0F0622))
    ) {
        // Reveals the messages one by one, each preceded by the typing indicator
        LaunchedEffect(Unit) {
            // The loop ends when visibleCount reaches messages.size (5). Cancellation on leaving
            // composition stops it mid-delay, so allMessagesShown then stays false.
            while (visibleCount < messages.size) {
                isTyping = true
                delay(1500L)
                // Clearing the flag before adding the message swaps the indicator for the new text
                // in the same frame; after the last message the flag stays false, so no indicator
                // follows the final message.
                isTyping = false
                visibleCount++
                scrollState.animateScrollTo(scrollState.maxValue)
            }
            allMessagesShown = true
        }
        Column(modifier = Modifier.fillMaxSize()) {
            JoinCommunityDialog(
                onBack = onDismiss,
                isWhatsAppReady = isWhatsAppInstalled,
                showDialog = {
                    showWhatsAppHint = true
                    scope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                }
            )
            // weight(1f) gives this scrolling area all the height left below the header, so only
            // the messages scroll while the header stays fixed.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // take(visibleCount) with a count of 0 renders nothing, and the count never
                // exceeds the list size because the loop stops at it.
                messages.take(visibleCount).forEach { message ->
                    Text(
                        text = message,
                        color = Color.White,
                        fontSize = 16.sp
                    )
                }
                if (isTyping) {
                    TypingIndicator()
                }
                if (allMessagesShown) {
                    Text(
                        text = sentTime,
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }
                // Set only by the header's showDialog callback and never cleared, so once shown
                // the hint stays until the screen leaves composition.
                if (showWhatsAppHint) {
                    Text(
                        text = "WhatsApp not installed",
                        color = Color.White,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}

/**
 * Start value for the indicator's step counter, also the value it wraps back toward after step 3.
 */
const val TYPING_INDEX_DEFAULT : Int = 0

/**
 * Animated "typing" bubble. The effect is keyed on index, so every change of index cancels the
 * current effect and starts a new one; this restart is what makes the timer repeat. Starting at
 * index 0 with ".", the suffix goes "..", "...", "...." at 500, 1000 and 1500 ms, then back to "."
 * at 2000 ms, a two-second cycle.
 */
@Composable
fun TypingIndicator() {
    var index by remember { mutableIntStateOf(TYPING_INDEX_DEFAULT) }
    var suffix by remember { mutableStateOf(".") }

    // Cycles the trailing dots every half second
    LaunchedEffect(index) {
        delay(500L)
        // Index 3 is the four-dot state; resetting both values together keeps the dot count equal
        // to index plus one.
        when (index) {
            3 -> {
                index = 0
                suffix = "."
            }
            else -> {
                index++
                suffix += "."
            }
        }
    }
    Column(
        modifier = Modifier
            .padding(top = 10.dp, end = 20.dp, bottom = 10.dp)
            .width(250.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(PRIMARY_COLOR)
    ) {
        // The text is rebuilt from suffix on each step.
        Text(
            text = "typing $suffix",
            modifier = Modifier.padding(10.dp),
            color = colorResource(id = R.color.homeContent),
            fontFamily = FontFamily(Font(R.font.lato_regular)),
            lineHeight = 17.sp
        )
    }
}
