/*
 * Standalone helpers with no shared state: they turn packed offsets and sizes into bounds, pack a
 * float with a flag, read a widget's minimum size in dp, hash the app's signing certificates,
 * fetch the crash reporter component, size hash maps and build single-entry maps.
 */
package widget.util

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import android.util.DisplayMetrics
import androidx.datastore.preferences.protobuf.m1_2
import crash.CrashReporter
import com.google.firebase.FirebaseApp
import geometry.Bounds
import geometry.PackedOffset
import geometry.PackedSize
import units.SizeValues
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import kotlin.math.min

/**
 * Right and bottom add the packed width and height to the top-left point.
 */
fun toRect(topLeft: Long, size: Long) = Bounds(
    left = PackedOffset.x(topLeft),
    top = PackedOffset.y(topLeft),
    right = PackedOffset.x(topLeft) + PackedSize.width(size),
    bottom = PackedOffset.y(topLeft) + PackedSize.height(size)
)

/**
 * The float's raw bits fill the high 32 bits and the flag sets only bit 0.
 */
fun packFloatWithFlag(f: Float, flag: Boolean): Long {
    return ((if (flag) 1L else 0L) and 0xFFFFFFFFL) or
            (f.toBits().toUInt().toLong() shl 32)
}

fun getWidgetSize(metrics: DisplayMetrics, manager: AppWidgetManager, appWidgetId: Int): Long {
    // Without provider info the size is reported as unspecified.
    manager.getAppWidgetInfo(appWidgetId)?.run {
        // A non-resizable axis gets Int.MAX_VALUE, so min falls back to the provider's own minimum
        // before pixels are divided by density.
        val minHeight = if (resizeMode and AppWidgetProviderInfo.RESIZE_VERTICAL > 0) {
            minResizeHeight
        } else {
            Int.MAX_VALUE
        }
        val minWidth = if (resizeMode and AppWidgetProviderInfo.RESIZE_HORIZONTAL > 0) {
            minResizeWidth
        } else {
            Int.MAX_VALUE
        }

        val density = metrics.density
        return m1_2.b(min(this.minWidth, minWidth) / density, min(this.minHeight, minHeight) / density)
    }
    return SizeValues.UNSPECIFIED
}

fun Int.widgetKey() = "appWidget-$this"

// Base64-encoded SHA-1 digests of the app's signing certificates, separated by ':'
fun Context.getSignatureHash(): String {
    try {
        val info = packageManager.getPackageInfo(
            packageName, PackageManager.GET_SIGNATURES
        )
        val result = StringBuilder()
        val digest = MessageDigest.getInstance("SHA1")
        // digest() resets the MessageDigest, so each certificate is hashed on its own.
        for (signature in info.signatures!!) {
            digest.update(signature.toByteArray())
            result.append(Base64.encodeToString(digest.digest(), Base64.DEFAULT))
            result.append(":")
        }
        if (result.isNotEmpty()) {
            // Drops the separator after the last hash.
            result.setLength(result.length - 1)
        }
        return result.toString()
    } catch (e: PackageManager.NameNotFoundException) {
    } catch (e: NoSuchAlgorithmException) {
    }
    return ""
}

/**
 * Throws instead of returning null when the component isn't registered.
 */
fun getCrashlytics() = FirebaseApp.getInstance().get(CrashReporter::class.java) ?: throw NullPointerException(
    "FirebaseCrashlytics component is not present."
)

// Capacity for a hash map that holds the given number of entries at a 0.75 load factor
fun growCapacity(oldCapacity: Int): Int {
    return if (oldCapacity < 0) {
        oldCapacity
    } else when {
        // Small counts add one; otherwise 12 becomes 12 / 0.75 + 1 = 17, counts from 2^30 give
        // Int.MAX_VALUE, and negatives pass through.
        oldCapacity < 3 -> oldCapacity + 1
        oldCapacity < 1 shl 30 ->
            (oldCapacity.toFloat() / 0.75f + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }
}

fun toMap(pair: Pair<*, *>): Map<*, *> = Collections.singletonMap(pair.first, pair.second)

/**
 * Keeps only the first entry; an empty map makes next() throw.
 */
fun Map<*, *>.toSingletonEntry(): Map<*, *> = entries.iterator().next().run {
    Collections.singletonMap(key, value)
}
