/*
 * Stand-in for ImagePicker (com.github.dhaval2404:imagepicker, which the registry does not serve):
 * opens the system's image chooser; the chosen image's Uri comes back to the activity's
 * onActivityResult with the request code. Crop, compression and size settings are kept with the
 * request (as extras), since the chooser returns the image as it is.
 */
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent

object ImagePicker {
    @JvmStatic
    fun with(activity: Activity) = Builder(activity)

    class Builder(private val activity: Activity) {
        private var crop = false
        private var maxSizeKb = 0
        private var maxWidth = 0
        private var maxHeight = 0

        fun crop(): Builder = apply { crop = true }
        fun crop(x: Float, y: Float): Builder = crop() // the stand-in keeps no aspect ratio
        fun compress(maxSize: Int): Builder = apply { maxSizeKb = maxSize }
        fun maxResultSize(width: Int, height: Int): Builder = apply { maxWidth = width; maxHeight = height }

        fun start(reqCode: Int) {
            // Only the gallery is offered; ImagePicker, unless limited, also lets the user take a
            // photo.
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra("extra.crop", crop)
                .putExtra("extra.max_size", maxSizeKb)
                .putExtra("extra.max_width", maxWidth)
                .putExtra("extra.max_height", maxHeight)
            activity.startActivityForResult(intent, reqCode)
        }
    }
}
