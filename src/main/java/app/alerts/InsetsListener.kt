/*
 * Turns system bar insets into padding on a fixed list of view groups and returns CONSUMED, so the
 * insets are not dispatched further to this view's children.
 */
package app.alerts

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsListener(
    private val child: ArrayList<ViewGroup>) :
    OnApplyWindowInsetsListener {



    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val unison = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        var bottomMargin = unison.bottom

        // Fall back to a fixed bottom padding when there is no system bar inset
        if (bottomMargin == 0)
            // Padding is in raw pixels. Left and right come from the bars, top is always reset to
            // 0, and the bottom falls back to 40 only when the bar inset is exactly zero.
            bottomMargin = 40

        val marginToSetTo = view.layoutParams as ViewGroup.LayoutParams
        for (childView in child)
            childView.setPadding(unison.left,0,unison.right,bottomMargin)

        // Assigning the same params object back triggers a layout request.
        view.layoutParams = marginToSetTo

        return WindowInsetsCompat.CONSUMED;
    }
}
