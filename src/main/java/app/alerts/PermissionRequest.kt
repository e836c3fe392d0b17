/*
 * Pairs a list of runtime permissions with one request code. It checks whether all are held,
 * checks whether any needs a rationale, and launches one request for the whole list. allGranted
 * then judges the result array.
 */
package app.alerts

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionRequest(
    val activity: Activity,
    val list: List<String>,
    val requestCode: Int,
) {

    /**
     * Any state other than PERMISSION_DENIED counts as held; an empty list gives true.
     */
    fun hasAllPermissions(): Boolean =
        list.all { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_DENIED }

    /**
     * An empty list gives false.
     */
    fun shouldShowRationale(): Boolean =
        list.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    fun requestPermissions() {
        ActivityCompat.requestPermissions(activity, list.toTypedArray(), requestCode)
    }

    companion object {
        /**
         * An empty result array counts as not granted, which happens when a permission request is
         * cancelled.
         */
        fun allGranted(grantResults: IntArray): Boolean =
            grantResults.isNotEmpty() && !grantResults.any { it == PackageManager.PERMISSION_DENIED }
    }
}
