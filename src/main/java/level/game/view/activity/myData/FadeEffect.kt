package level.game.view.activity.myData

import android.app.Activity

/** Tints the status bar with [color] so the top edge fades into the screen's toolbar colour. */
@Suppress("DEPRECATION")
fun Activity.setFadeEffect(color: Int) {
    // statusBarColor is deprecated on recent Android versions, hence the suppression.
    window.statusBarColor = color
}
