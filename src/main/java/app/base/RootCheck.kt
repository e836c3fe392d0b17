package app.base

import java.io.File

/**
 * The rooted-device check of the start path: true when an su binary or the Superuser app stands in
 * one of the places rooting tools put them.
 */
object RootCheck {
    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/su/bin/su",
        "/data/local/bin/su", "/data/local/xbin/su", "/system/app/Superuser.apk"
    )

    @JvmStatic
    fun isRooted(): Boolean = suPaths.any { File(it).exists() }
}
