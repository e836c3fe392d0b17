/*
 * Compose modifiers, composables and analytics helpers that screens call directly. The effects and
 * modifiers hand their lifecycle, drawing and click work to small classes in this package. They
 * pass State objects, so the latest lambda or angle is read when an event or frame arrives.
 * Tracking goes to WebEngage and CleverTap inside try blocks, so exceptions are printed, not
 * thrown.
 */
package level.game.compose_utils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.webengage.sdk.android.WebEngage
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import level.game.utils.LevelAppApplication

/**
 * Keeping onEvent in rememberUpdatedState lets a new lambda take effect without re-registering.
 * Only a change of LifecycleOwner restarts the effect, and disposing the effect removes the
 * observer.
 */
@Composable
fun OnLifecycleEvent(onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit) {
    val currentOnEvent = rememberUpdatedState(onEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = StateLifecycleObserver(currentOnEvent)

        lifecycle.addObserver(observer)

        LifecycleObserverDisposable(lifecycle, observer)
    }
}

/**
 * Rotates a black dashed circle drawn over the content through 360 degrees every 5000 ms,
 * linearly, restarting at 0. The animation State, not its value, is passed, so the angle is read
 * while drawing. A 100 px wide element gets radius 100 / 2 - 2 = 48 px.
 */
@Composable
fun Modifier.dashedAnimatedBorder() =
    this.drawWithContent(
        RotatingBorderDrawer(
            rememberInfiniteTransition(label = "animated the border infinitely").animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(5000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart,
                ),
                label = "angle of the border", // label the animation
            ),
            dashStroke = Stroke(
                width = 5f,
                pathEffect = PathEffect.dashPathEffect(
                    intervals = floatArrayOf(30f, 30f),
                    phase = 10f
                )
            )
        )
    )

/**
 * composed creates the BounceClickModifier inside composition for each element. It gets
 * pressedScale 0.8, is applied to an empty Modifier and is appended to this chain.
 */
fun Modifier.clickableWithScale(onClick: () -> Unit): Modifier = composed {
    this.then(
        BounceClickModifier(
            pressedScale = 0.8f,
            onClick = onClick
        )(Modifier)
    )
}

/**
 * One click goes to WebEngage under a per-button name, so "Start" gives "Start- Clicked", and to
 * CleverTap under the fixed name "Button Clicked". Both calls get the same map. An exception from
 * WebEngage also skips the CleverTap push.
 */
fun trackButtonClick(
    buttonName: String,
    fromWhere: String,
    subSection: String?
) {
    try {
        val eventData = mutableMapOf<String, Any?>()
        eventData["buttonName"] = buttonName
        eventData["fromWhere"] = fromWhere
        eventData["subSection"] = subSection
        eventData["platform"] = "Android"
        // Track with WebEngage
        val eventName = "$buttonName- Clicked"
        WebEngage.get().analytics().track(eventName, eventData)

        // Track with CleverTap
        LevelAppApplication.cleverTapDefaultInstance.pushEvent("Button Clicked", eventData)

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * An empty fromWhere becomes pageName, so ("Home", "") sends fromWhere "Home" under "Home-
 * Visited". The page name is also logged to Crashlytics.
 */
fun trackPageVisit(
    pageName: String,
    fromWhere: String
) {
    try {
        val eventData = mutableMapOf<String, Any>()
        eventData["pageName"] = pageName
        eventData["fromWhere"] = fromWhere.ifEmpty { pageName }
        eventData["subSection"] = pageName
        eventData["platform"] = "Android"
        FirebaseCrashlytics.getInstance().log(pageName)
        val eventName = "$pageName- Visited"
        WebEngage.get().analytics().track(eventName, eventData)
        LevelAppApplication.cleverTapDefaultInstance.pushEvent("Page Visit", eventData)

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * timestamp is epoch milliseconds; the pattern, locale and time zone come from the caller's
 * format.
 */
fun formatDate(timestamp: Long, format: SimpleDateFormat): String {
    val date = Date(timestamp)
    return format.format(date)
}

/** A server date ("yyyy-MM-dd…") as "dd MMM yyyy"; text that does not parse is shown as it is. */
fun formatDate(date: String): String = runCatching {
    // take(10) drops any time suffix before parsing in Locale.US. Month names follow the device
    // locale, and any exception, the !! included, is caught by runCatching.
    SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.take(10))!!)
}.getOrDefault(date)

// draws the content into an offscreen layer, then the overlay on top of it
fun Modifier.withGraphicsShape(
    shape: LinearGradient,
): Modifier = graphicsLayer(
    compositingStrategy = CompositingStrategy.Offscreen,
)
    .drawWithContent(ContentOverlayDrawer(shape))

/**
 * Divides by fontScale and returns sp, which cancels the user's text scaling: 16 at fontScale 2
 * gives 8.sp, drawn as large as 16.sp at scale 1. The unit of value is ignored.
 */
@Composable
fun dimensionToDp(value: TextUnit) = with(LocalDensity.current) {
    (value.value / fontScale).sp
}

/**
 * The receiver string is the Coil request data, loaded at original size without hardware bitmaps.
 * Every painter state except Success, Error included, shows a width by height Box with
 * decorateModifier. The state change then recomposes this into the Image.
 */
@Composable
fun String.loadImageForThisUrl(
    modifier: Modifier = Modifier,
    width: Dp,
    height: Dp,
    onClick: (() -> Unit)? = null,
    placeholderSize: Dp = 0.dp,
    contentScale: ContentScale = ContentScale.Inside,
    colorFilter: Shape = RectangleShape
) {
    // Given to clickable with indication null, so taps show no ripple, and the image is clickable
    // even when onClick is null.
    val imageLoader = remember { MutableInteractionSource() }
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current).data(this).allowHardware(false)
            .size(Size.ORIGINAL)
            .build()
    )
    when (painter.state) {
        is AsyncImagePainter.State.Success -> {
            // A placeholderSize above zero gives an 11 percent rounded clip plus a white border of
            // that width, e.g. a 2 dp frame for 2.dp. Otherwise colorFilter clips, and the border
            // is zero-width and transparent.
            Image(
                painter = painter,
                contentDescription = "image",
                modifier = modifier
                    .clip(
                        if (placeholderSize > 0.dp) RoundedCornerShape(11) else colorFilter
                    )
                    .border(
                        placeholderSize,
                        if (placeholderSize > 0.dp) Color.White else Color.Transparent,
                        RoundedCornerShape(10)
                    )
                    .clickable(interactionSource = imageLoader, indication = null) {
                        onClick?.invoke()
                    }
                    .width(width)
                    .height(height)
                , contentScale = contentScale
            )
        }
        else -> {
            Box(
                Modifier
                    .height(height)
                    .width(width)
                    .decorateModifier()
            )
        }
    }
}

/**
 * composed builds ShimmerModifier for each element inside composition; it is applied to an empty
 * Modifier and appended with then.
 */
@Composable
fun Modifier.decorateModifier() = composed {
    this then ShimmerModifier(Modifier)
}
