/*
 * Hosts a ViewPager as its first child, redraws itself while a page scroll is in progress, and
 * re-centers touches before forwarding them to the pager. onSizeChanged keeps the center point
 * current. onFinishInflate finds the pager and registers this container as its page-change
 * listener; until then viewPager is null and onTouchEvent returns false.
 */
package calendar.pager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager

@SuppressLint("ViewConstructor")
internal class PagerContainer(context: Context) : FrameLayout(context), ViewPager.OnPageChangeListener {

    private var dragging = false

    val center = Point()
    val lastTouch = Point()
    var viewPager: ViewPager? = null

    init {
        clipChildren = false
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        if (dragging) invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Any state other than idle, whether dragging or settling, counts, so redraws continue
        // until the pager comes to rest.
        dragging = state != ViewPager.SCROLL_STATE_IDLE
    }

    override fun onPageSelected(position: Int) {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        try {
            viewPager = getChildAt(0) as ViewPager
            viewPager!!.setOnPageChangeListener(this)
        } catch (e: Exception) {
            throw IllegalStateException("The root child of PagerContainer must be a ViewPager")
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        center.x = width / 2
        center.y = height / 2
    }

    // Shifts each event by the distance between the container's center and the initial touch point
    // before handing it to the pager.
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouch.x = ev.x.toInt()
                lastTouch.y = ev.y.toInt()
                // Example: with center (200,100), a down at (150,80) gives offset (50,20), so the
                // pager sees (200,100); a later move at (170,80) arrives as (220,100).
                ev.offsetLocation((center.x - lastTouch.x).toFloat(), (center.y - lastTouch.y).toFloat())
            }
            else -> ev.offsetLocation((center.x - lastTouch.x).toFloat(), (center.y - lastTouch.y).toFloat())
        }
        return viewPager?.dispatchTouchEvent(ev) ?: false
    }
}
