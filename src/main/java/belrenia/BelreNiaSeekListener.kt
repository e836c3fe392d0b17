package belrenia

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.google.android.exoplayer2.C
import level.game.view.activity.belreNia.BelreNiaStartActivity

/**
 * Touches on the session's progress bar: a drag or release seeks the player to the touched point,
 * backwards only (as on the other players, skipping ahead is not allowed). The touch is always
 * consumed, so the bar itself only moves with playback.
 */
class BelreNiaSeekListener(private val activity: BelreNiaStartActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // A bare press does not seek; only drags and the release do.
        if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_UP) {
            val player = activity.player
            val duration = player.duration
            // Duration is unset until media is loaded, and a zero-width bar would divide by zero;
            // either case skips the seek.
            if (duration != C.TIME_UNSET && view.width > 0) {
                // e.g. x 150 on a 600-pixel bar of 240000 ms gives 60000 ms
                val position = (event.x.coerceIn(0f, view.width.toFloat()) / view.width * duration).toLong()
                if (position <= player.currentPosition) player.seekTo(position)
            }
        }
        return true
    }
}
