/*
 * Supplies the calendar's pager view. createView builds a pager that ignores touch around a
 * PagerIndicatorAdapter made from the calendar range, registers date and range listeners that
 * update the adapter's selection, and wraps the pager in a centered container of fixed width.
 * scrollTo and onMonthChanged then move that same pager to the index of a day in the adapter's
 * range. createView must run first, because it sets the pager's lateinit adapter that those
 * methods read.
 */
package calendar.pager

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.shuhart.materialcalendarview.CalendarDay
import com.shuhart.materialcalendarview.MaterialCalendarView
import delegate.PagerDelegate
import format.TitleFormatter
import io.CalendarRange
import io.PagerView

internal class CalendarPagerDelegate(context: Context) : PagerDelegate {

    private val pager: NonSwipeViewPager = NonSwipeViewPager(context)

    override fun createView(
        pagerView: PagerView,
        calendarRange: CalendarRange?,
        mcv: MaterialCalendarView
    ): PagerContainer = pagerView.run {
        this@CalendarPagerDelegate.pager.run {
            pagerIndicatorAdapter = PagerIndicatorAdapter(calendarRange)
            adapter = pagerIndicatorAdapter
            mcv.k.add(PagerRangeListener(this))
            mcv.i.add(PagerDateListener(this))
            offscreenPageLimit = 9
            // Converts 16 dp to whole pixels for the gap between pages; at a density of 2 this is
            // 32 px.
            pageMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                context.resources.displayMetrics
            ).toInt()
        }
        PagerContainer(context).apply {
            addView(
                this@CalendarPagerDelegate.pager,
                FrameLayout.LayoutParams(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        184f,
                        context.resources.displayMetrics
                    ).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                })
        }
    }

    override fun setTitleFormatter(titleFormatter: TitleFormatter) {}

    override fun applyAttributes(typedArray: TypedArray?) {}

    override fun scrollTo(it: CalendarDay?) {
        val indicatorAdapter = pager.pagerIndicatorAdapter
        pager.setCurrentItem(indicatorAdapter.range.indexOf(it))
    }

    override fun onMonthChanged(
        old: CalendarDay?,
        current: CalendarDay
    ) {
        val indicatorAdapter = pager.pagerIndicatorAdapter
        val oldIndex = indicatorAdapter.range.indexOf(old)
        val currentIndex = indicatorAdapter.range.indexOf(current)
        // Only a move to an adjacent page animates: from index 4, a change to 5 slides smoothly,
        // while a change to 7 jumps without animation.
        pager.setCurrentItem(
            currentIndex,
            kotlin.math.abs(currentIndex - oldIndex) == 1
        )
    }

    override fun clear() {}

    override fun setClickListener(onClickListener: View.OnClickListener) {}

    override fun release() {}

}
