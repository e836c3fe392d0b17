package calendar.pager

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

@SuppressLint("ViewConstructor")
internal class NonSwipeViewPager(context: Context) : ViewPager(context) {

    /**
     * Must be assigned before any listener or scroll call reads it, or access throws.
     */
    lateinit var pagerIndicatorAdapter: PagerIndicatorAdapter

    // Paging is driven by the calendar, so touch input is ignored.
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean =
        false

    /**
     * Also swallows touches that reach the pager directly, so a swipe never moves pages.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean =
        false

}
