/*
 * Shows a scrolling Compose screen that promotes a home-screen streak widget and lets the user pin
 * it. WidgetInfoScreen watches lifecycle resumes to learn whether any widget from this app's
 * package is placed on the home screen. That flag, together with `stage`, decides the label and
 * enabled state of both add buttons. The buttons call requestAddWidget, which asks
 * AppWidgetManager to pin this package's first widget provider, or shows a Toast with manual steps
 * when pinning is unsupported. WidgetInfoTopBar and WidgetInfoItem are layout pieces sized from
 * the screen width measured by BoxWithConstraints.
 */
package level.game.feature_widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.core.content.getSystemService
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import level.game.compose_utils.ScreenBackgroundColor as ScreenBackground
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import level.game.R
import level.game.compose_utils.RoundedButton
import app.ui.TextStyles.textStyles as AppTypography

@Composable
fun WidgetInfoScreen(
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    stage: Int = 0
) {
    // isAdded starts false and is recomputed on each ON_RESUME, so returning from the launcher's
    // pin dialog refreshes both buttons.
    var isAdded by remember { mutableStateOf(false) }
    val localContext = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner so the observer is re-registered if the owner changes. An observer
    // added to an already resumed lifecycle is brought up to the current state, so the check also
    // runs right after first composition.
    DisposableEffect(key1 = lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                val appWidgetManager = AppWidgetManager.getInstance(localContext)
                // True when at least one of this package's providers has a non-empty id list,
                // meaning a placed instance exists. For example, providers with ids [] and [42]
                // give true, while no providers or only empty lists give false.
                isAdded = appWidgetManager.installedProviders
                    .filter { it.provider.packageName == localContext.packageName }
                    .any { appWidgetManager.getAppWidgetIds(it.provider).isNotEmpty() }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        // Removing the observer when the screen leaves composition keeps the lifecycle from
        // holding it and writing to stale state.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    BoxWithConstraints(Modifier.fillMaxSize().background(ScreenBackground)) {
        // All sizes scale with the available width. On a 400dp screen f is 120dp (top bar height),
        // drawCircleWidth is 80dp (frame height) and drawSpacing is 92dp (image height).
        val f = 0.3f * maxWidth
        val drawCircleWidth = maxWidth * 0.2f
        val drawSpacing = maxWidth * 0.23f
        val context = LocalContext.current
        // verticalScroll lets the content grow taller than the screen, and systemBarsPadding keeps
        // it clear of the status and navigation bars.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxHeight()
                .systemBarsPadding()
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            // The screen background is passed as both colors, but the top bar uses only
            // gradientColor, so its gradient fades from yellow into the page color.
            WidgetInfoTopBar(
                f,
                ScreenBackground,
                ScreenBackground,
                R.drawable.widget_info_top_img,
                onClose
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "Introducing Brainy, The\n Streak Widget",
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = AppTypography.titleLarge
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    "Streak widgets help you be consistent with" +
                            " your habits and reminding you when it matters " +
                            "the most. Add Brainy to homescreen now!",
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp,
                    style = AppTypography.labelMedium
                )
                // Add to Home
                Spacer(modifier = Modifier.height(25.dp))
                // The condition `stage == 0 && !isAdded` drives the click guard, the label and
                // `enabled`, so all three must change together. The second button below repeats
                // the same logic.
                RoundedButton(
                    Modifier.fillMaxWidth(),
                    RoundedCornerShape(15.dp),
                    {
                        // This guard also prevents a pin request if the lambda runs while the
                        // button shows the added state.
                        if (stage == 0 && !isAdded) {
                            requestAddWidget(context)
                        }
                    },
                    colorResource(id = R.color.home_icon_selected),
                    8.dp,
                    if (stage == 0 && !isAdded) {
                        "Add to HomeScreen"
                    } else {
                        "Widget Added to Homescreen"
                    },
                    enabled = stage == 0 && !isAdded,
                    border = BorderStroke(0.dp, Color.Yellow)
                )
            }
            Spacer(modifier = Modifier.height(30.dp))
            Text(text = "How it helps?", color = Color.White, style = AppTypography.titleLarge)
            Spacer(modifier = Modifier.height(50.dp))
            // Texts and Images
            WidgetInfoItem(
                R.drawable.widget_info_img1,
                "Brainy gets angry when streak breaks, So don’t let it break!",
                drawCircleWidth, drawSpacing,
                Alignment.CenterEnd,
                Alignment.CenterStart,
                Modifier
                    .offset(5.dp, (-23).dp)
                    .padding(horizontal = 20.dp),
                TextAlign.End
            )
            Spacer(modifier = Modifier.height(50.dp))
            WidgetInfoItem(
                R.drawable.widget_info_img2,
                "Brainy will display your current\n" +
                        "streak",
                drawCircleWidth, drawSpacing,
                Alignment.CenterStart,
                Alignment.CenterEnd,
                Modifier
                    .offset((-5).dp, (-23).dp)
                    .padding(start = 20.dp),
                TextAlign.Start
            )
            Spacer(modifier = Modifier.height(50.dp))
            WidgetInfoItem(
                R.drawable.widget_info_img3,
                "Brainy will make sure that you maintain the streak. No matter what!",
                drawCircleWidth, drawSpacing,
                Alignment.CenterEnd,
                Alignment.CenterStart,
                Modifier
                    .offset(5.dp, (-23).dp)
                    .padding(horizontal = 20.dp),
                TextAlign.End
            )
            Spacer(modifier = Modifier.height(50.dp))
            WidgetInfoItem(
                R.drawable.widget_info_img4,
                "Brainy\n" +
                        "Never forgets, so you never forget about the streak.",
                drawCircleWidth, drawSpacing,
                Alignment.CenterStart,
                Alignment.CenterEnd,
                Modifier
                    .offset((-5).dp, (-23).dp)
                    .padding(start = 20.dp),
                TextAlign.Start
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Add to Home
            RoundedButton(
                Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                RoundedCornerShape(15.dp),
                {
                    if (stage == 0 && !isAdded) {
                        requestAddWidget(context)
                    }
                },
                colorResource(id = R.color.home_icon_selected),
                8.dp,
                if (stage == 0 && !isAdded) {
                    "Add to HomeScreen"
                } else {
                    "Widget Added to Homescreen"
                },
                enabled = stage == 0 && !isAdded,
                border = BorderStroke(0.dp, Color.Yellow)
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

    }
}

/**
 * Overlays an image on a dashed rounded frame inside one full-width Box. The text takes 30% of the
 * frame's width at textAlignment, and the image takes 62% of the outer width at alignment.
 * Opposite alignments put the two on opposite sides.
 */
@Composable
fun WidgetInfoItem(
    image: Int, text: String,
    drawCircleWidth: Dp, drawSpacing: Dp,
    alignment: Alignment,
    textAlignment: Alignment, modifier: Modifier,
    textAlign: TextAlign
) {
    // The dash and gap lengths are in pixels, not dp: 10px drawn, 10px skipped, from phase 0.
    val d = 10f
    val pathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(d, d),
        phase = 0f
    )
    // The stroke width of 2f is also in raw pixels, so the line gets thinner on denser screens.
    val stroke = Stroke(width = 2f, pathEffect = pathEffect)
    Box(Modifier.fillMaxWidth()) {
        // Dashed frame holding the text
        Box(Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .height(drawCircleWidth)
            .drawBehind {
                // drawBehind runs after padding and height in the chain, so the outline covers the
                // box inset 20dp on each side and drawCircleWidth tall.
                drawRoundRect(color = Color.White, style = stroke)
            }) {
            // The start padding of 18dp keeps the text off the dashed edge, and fillMaxWidth(0.3f)
            // is measured against the padded frame width.
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 18.dp, end = 3.dp)
                    .fillMaxWidth(0.3f)
                    .align(textAlignment),
                color = Color.White,
                textAlign = textAlign,
                style = AppTypography.labelMedium
            )
        }
        // The caller's modifier comes first in the chain, so its offset and padding apply before
        // align and the 62% width and drawSpacing height.
        Image(
            painter = painterResource(id = image),
            contentDescription = "",
            modifier = modifier
                .align(alignment)
                .fillMaxWidth(0.62f)
                .height(drawSpacing),
            contentScale = ContentScale.Inside
        )
    }
}

@Composable
fun WidgetInfoTopBar(
    height: Dp,
    backgroundColor: Color,
    gradientColor: Color,
    image: Int,
    onClose: () -> Unit
) {
    Brush.verticalGradient(0.5f to Color.Red, 1f to gradientColor)
    // The box has no width modifier, so its width comes from the fillMaxWidth image inside it. Its
    // height is the caller's value, and the background fades from yellow to gradientColor.
    Box(
        Modifier
            .height(height)
            .background(Brush.verticalGradient(listOf(Color.Yellow, gradientColor)))
    ) {
        // FillHeight scales the image to the bar's height while keeping its aspect ratio, so its
        // width may fall short of or overflow the bar.
        Image(
            painter = painterResource(id = image),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .align(Alignment.BottomCenter),
            contentScale = ContentScale.FillHeight
        )
        // The close icon is pinned to the top-end corner with a 30dp touch target, and it calls
        // onClose directly.
        Icon(
            Icons.Filled.Close,
            "close",
            Modifier
                .padding(top = 20.dp, end = 20.dp)
                .size(30.dp)
                .align(Alignment.TopEnd)
                .clickable { onClose() },
            tint = Color.White
        )
    }
}

/**
 * Request the app to add the StreakWidget on the homescreen.
 * Note: This will work only from API level 26 and later.
 */
@SuppressLint("UnspecifiedImmutableFlag")
@RequiresApi(api = Build.VERSION_CODES.O)
fun requestAddWidget(context: Context) {
    // After a successful pin, the launcher fires this action through the PendingIntent below. A
    // receiver must match the same action string to react.
    val intent = Intent()
    intent.action = "level.game.feature_widget.STREAK_WIDGET_ADDED"
    // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent.
    // FLAG_IMMUTABLE satisfies the explicit-mutability requirement on Android 12 and later.
    val successCallback = PendingIntent.getBroadcast(
        context, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val appWidgetManager = context.getSystemService<AppWidgetManager>()
    // The null-safe comparison sends both a missing service and a launcher without pin support to
    // the Toast branch.
    if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
        // The provider lookup runs on the IO dispatcher in a new scope that is not tied to the
        // screen, so the request still proceeds if the screen closes first.
        CoroutineScope(Dispatchers.IO).launch {
            val manager = AppWidgetManager.getInstance(context)
            // Only the first provider from this package is pinned. If the package has none,
            // firstOrNull gives null and nothing happens, with no message to the user.
            manager.installedProviders
                .firstOrNull { it.provider.packageName == context.packageName }
                ?.let { manager.requestPinAppWidget(it.provider, null, successCallback) }
        }
    } else {
        // The Toast uses LENGTH_SHORT, so the multi-step manual instructions show only briefly.
        Toast.makeText(
            context,
            "Unable to add widget from app," +
                    "\nLong press the home screen > " +
                    "Select the widget > Drag and drop to the home screen",
            Toast.LENGTH_SHORT
        )
            .show()
    }
}
