/*
 * A NestedScrollView whose touch scrolling can be switched off; while it is disabled, the view
 * neither intercepts nor handles touches.
 */
package level.game.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class LockableNestedScrollView(context: Context, attrs: AttributeSet?) :androidx.core.widget.NestedScrollView(context, attrs) {

    private var scrollingEnabled = true

    /**
     * Affects touch input only; scrollTo and smooth-scroll calls still move the view.
     */
    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The && short-circuits, so while scrolling is disabled super is never called and the
        // event is left to child views.
        return scrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollingEnabled && super.onTouchEvent(ev)
    }
}
