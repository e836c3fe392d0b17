@file:JvmName("ActivityHelpersKt")
@file:JvmMultifileClass

package app.alerts

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.animation.doOnEnd
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation

// ---- Toasts and keyboard ----

/** Shows [message] in a short toast. */
fun showToast(context: Context, message: CharSequence?) =
    Toast.makeText(context, message ?: "", Toast.LENGTH_SHORT).show()

/**
 * Without this name both showToast functions compile to the same static method taking (Context,
 * CharSequence), and the file would not build.
 */
@JvmName("showToastIn")
fun Context.showToast(message: CharSequence?) = showToast(this, message)

/** Hides the soft keyboard that [view]'s window shows. */
fun hideKeyboard(view: View, context: Context) {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 0 hides the keyboard however it was opened, not only when it was shown implicitly.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Focuses [view] and shows the soft keyboard for it. */
fun showKeyboard(view: View, context: Context) {
    // The keyboard only opens for the focused view, so focus has to come first.
    view.requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** Whether [activity] can still show things: it exists and is neither finishing nor destroyed. */
fun isActivityAlive(activity: Activity?): Boolean =
    activity != null && !activity.isFinishing && !activity.isDestroyed

// ---- Clicks ----

/** Clicks closer together than this to the last accepted one are ignored. */
private const val CLICK_DEBOUNCE_MS = 600L

/** Runs [action] on a click unless the previous accepted click was less than 600 ms ago. */
private class DebouncedClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    /**
     * Starts at 0, so the first click passes once the device has been up for 600 ms.
     */
    private var lastClickAt = 0L

    override fun onClick(view: View) {
        // Uptime since boot, so wall-clock changes cannot stall or skip the debounce.
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickAt < CLICK_DEBOUNCE_MS) return
        // Only accepted clicks move the window: clicks at 0, 500 and 700 ms run at 0 and 700.
        lastClickAt = now
        action(view)
    }
}

/** Sets a click action that ignores rapid repeat clicks (double taps open a screen only once). */
fun View.setDebouncedClickListener(action: () -> Unit) =
    setOnClickListener(DebouncedClickListener { action() })

/**
 * Each call installs a new wrapper, so replacing the listener also resets its debounce window.
 */
fun View.setDebouncedClickListener(listener: View.OnClickListener) =
    setOnClickListener(DebouncedClickListener { listener.onClick(it) })

/**
 * Renamed for Java, where it would clash with the extension above: both take (View, Function0).
 */
@JvmName("setDebouncedClickListenerOn")
fun setDebouncedClickListener(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)

/** The same debounced click action as [setDebouncedClickListener]. */
fun setOnSafeClickListener(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)

fun View.setClickAction(action: () -> Unit) = setDebouncedClickListener(action)

// ---- Window insets ----

/**
 * Pads [bottomLayouts] for the system bars (side and bottom insets) whenever [root] receives
 * window insets; see [InsetsListener].
 */
fun applyInsetListener(root: View, bottomLayouts: List<ViewGroup>) {
    // The list is copied, so later changes to the caller's list do not change which layouts get
    // padded.
    ViewCompat.setOnApplyWindowInsetsListener(root, InsetsListener(ArrayList(bottomLayouts)))
    // Asks for a fresh dispatch, so the listener runs even if insets were applied before it was
    // set.
    ViewCompat.requestApplyInsets(root)
}

@JvmName("applyInsetListenerOn")
fun View.applyInsetListener(paddingEdges: List<ViewGroup>) = applyInsetListener(this, paddingEdges)

fun View.applyInsets(paddingEdges: List<ViewGroup>) = applyInsetListener(this, paddingEdges)

fun applySystemBarPadding(root: View, bottomLayouts: List<ViewGroup>) = applyInsetListener(root, bottomLayouts)

// ---- Lists ----

/** Gives [recyclerView] a linear layout, "horizontal" or (anything else) vertical. */
fun setupLayoutManager(context: Context, recyclerView: RecyclerView, orientation: String) {
    // Matches any case; every other value, the empty string included, gives vertical.
    val direction = if (orientation.equals("horizontal", ignoreCase = true)) {
        RecyclerView.HORIZONTAL
    } else {
        RecyclerView.VERTICAL
    }
    recyclerView.layoutManager = LinearLayoutManager(context, direction, false)
}

@JvmName("setupLayoutManagerIn")
fun Context.setupLayoutManager(recyclerView: RecyclerView, orientation: String) =
    setupLayoutManager(this, recyclerView, orientation)

fun setupRecyclerView(context: Context, recyclerView: RecyclerView, orientation: String) =
    setupLayoutManager(context, recyclerView, orientation)

@JvmName("setupRecyclerViewIn")
fun Context.setupRecyclerView(recyclerView: RecyclerView, orientation: String) =
    setupLayoutManager(this, recyclerView, orientation)

/** Gives [recyclerView] a vertical grid of [spanCount] columns. */
fun setupGridRecycler(context: Context, recyclerView: RecyclerView, spanCount: Int) {
    // spanCount must be at least 1; GridLayoutManager rejects anything smaller.
    recyclerView.layoutManager = GridLayoutManager(context, spanCount)
}

@JvmName("setupGridRecyclerIn")
fun Context.setupGridRecycler(recyclerView: RecyclerView, spanCount: Int) =
    setupGridRecycler(this, recyclerView, spanCount)

// ---- Images ----

/** Loads [url] into this view, showing [placeholderRes] while loading and when it fails. */
fun ImageView.loadImage(url: String?, placeholderRes: Int) = load(url) {
    placeholder(placeholderRes)
    error(placeholderRes)
}

/**
 * Loads [url] like [loadImage], but only while the view's screen is alive; a row bound after its
 * activity closed loads nothing.
 */
fun loadImageIfAttached(imageView: ImageView, url: String?, placeholderRes: Int) {
    val host = imageView.context as? Activity
    // A context that is not an Activity, such as a wrapped one, always loads; only a finishing or
    // destroyed Activity stops it.
    if (host != null && !isActivityAlive(host)) return
    imageView.loadImage(url, placeholderRes)
}

@JvmName("loadImageIfAttachedInto")
fun ImageView.loadImageIfAttached(url: String?, placeholderRes: Int) = loadImageIfAttached(this, url, placeholderRes)

/** Loads [url] cropped to a circle (profile pictures), with [placeholderRes] as fallback. */
fun loadCircleImage(imageView: ImageView, url: String?, placeholderRes: Int) {
    val host = imageView.context as? Activity
    if (host != null && !isActivityAlive(host)) return
    imageView.load(url) {
        placeholder(placeholderRes)
        error(placeholderRes)
        transformations(CircleCropTransformation())
    }
}

@JvmName("loadCircleImageInto")
fun ImageView.loadCircleImage(url: String?, placeholderRes: Int) = loadCircleImage(this, url, placeholderRes)

// ---- Text and animation ----

/** [text] with an underline over its whole length. */
fun underlineText(text: String): SpannableString =
    SpannableString(text).apply { setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

/** Slides [view] sideways by [distance] px while fading it out over [duration] ms, then hides it. */
fun slideAndFadeOut(view: View, distance: Float, duration: Long) {
    // Starts from the current offset and opacity: a view at translationX 40 with distance 100
    // moves from 40 to 140.
    val slide = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.translationX, view.translationX + distance)
    val fade = ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f)
    AnimatorSet().apply {
        playTogether(slide, fade)
        this.duration = duration
        // Translation and alpha keep their end values, so a view shown again needs them reset.
        doOnEnd { view.visibility = View.GONE }
        start()
    }
}

@JvmName("slideAndFadeOutView")
fun View.slideAndFadeOut(distance: Float, duration: Long) = slideAndFadeOut(this, distance, duration)

/** Slides [view] 220 px to the right over [duration] ms. */
fun slideRight(view: View, duration: Long) {
    // Relative to the current offset, so each call moves the view another 220 px.
    ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.translationX, view.translationX + 220f).apply {
        this.duration = duration
        start()
    }
}
