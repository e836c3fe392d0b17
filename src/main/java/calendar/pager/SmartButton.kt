/*
 * Draws a rounded-rectangle button background that follows the view's state. In the layout editor
 * and when disabled, it is a plain fill; otherwise it is a ripple drawable from resources with the
 * fill placed in its background layer. applyBackground stores the fill and text colors it is
 * given, so later refreshBackground calls reuse them, and setEnabled refreshes the background on
 * every change.
 */
package calendar.pager

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import level.game.R

@SuppressLint("AppCompatCustomView")
class SmartButton @JvmOverloads constructor(
    context: Context
) : AppCompatTextView(context, null, 0) {

    @ColorInt
    private var rippleColor: Int? = null

    private var cornerRadius = 0

    @ColorInt
    private var disabledColor = 0

    @ColorInt
    private var fillColor = 0

    @ColorInt
    private var textColor = Color.WHITE

    fun refreshBackground() {
        if (isInEditMode) {
            val it = GradientDrawable()
            it.shape = GradientDrawable.RECTANGLE
            it.mutate()
            it.cornerRadius = cornerRadius.toFloat()
            it.setColor(fillColor)
            setBackgroundDrawable(it)
            return
        }
        if (!isEnabled) {
            val it = GradientDrawable()
            it.shape = GradientDrawable.RECTANGLE
            it.mutate()
            it.cornerRadius = cornerRadius.toFloat()
            it.setColor(disabledColor)
            setBackgroundDrawable(it)
            return
        }
        // A plain color background set from outside takes precedence over the stored fill color.
        val argbAnimatorBgColor = background.run {
            if (this != null && this is ColorDrawable)
                color.takeIf { it != disabledColor }
            else null
        }
        if (argbAnimatorBgColor != null) {
            applyBackground(argbAnimatorBgColor, textColor)
        } else if (fillColor == DEFAULT_STATE) {
            applyBackground(disabledColor, Color.parseColor("#cacdd0"))
        } else {
            applyBackground(fillColor, textColor)
        }
    }

    fun applyBackground(@ColorInt fillColor: Int, @ColorInt textColor: Int) {
        this@SmartButton.fillColor = fillColor
        this@SmartButton.textColor = textColor
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.mutate()
        gradientDrawable.cornerRadius = cornerRadius.toFloat()
        gradientDrawable.setColor(fillColor)
        // The resource must be a RippleDrawable containing the ripple_background_layer id;
        // otherwise the cast throws or the fill layer is not replaced.
        val rippleDrawable = ContextCompat.getDrawable(
            context, R.drawable.smart_button_background
        ) as RippleDrawable
        this@SmartButton.rippleColor?.run { rippleDrawable.setColor(ColorStateList.valueOf(this)) }
        rippleDrawable.setDrawableByLayerId(R.id.ripple_background_layer, gradientDrawable)
        val stateListDrawable = StateListDrawable()
        // An empty state set matches every state, so the ripple is always shown, and the old
        // drawable fades out over 150 ms on state changes.
        stateListDrawable.addState(IntArray(0), rippleDrawable)
        stateListDrawable.setExitFadeDuration(150)
        background = stateListDrawable
        this.setTextColor(textColor)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        refreshBackground()
    }


    companion object {
        const val DEFAULT_STATE = Color.TRANSPARENT
    }
}
