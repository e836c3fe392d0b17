/*
 * Opens the image picker for a square crop, compressed to about 512 KB and at most 512x512 pixels;
 * the picked image returns to the activity under request code 2404.
 */
package app.ui2

import com.github.dhaval2404.imagepicker.ImagePicker
import level.game.view.activity.myData.MyAccountActivity

class AccountProgressDialogAction(
    val activity: MyAccountActivity
) : Function0<Unit> {
    override fun invoke() {
        val builder = ImagePicker.with(activity)
        builder.crop(1.0f, 1.0f)
        builder.compress(512)
        builder.maxResultSize(512, 512)
        builder.start(2404)
    }
}
