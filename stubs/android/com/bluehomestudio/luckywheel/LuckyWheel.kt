/*
 * Stand-in for LuckyWheel (com.bluehomestudio.luckywheel, which the registry does not serve): a
 * wheel of coloured slices with an icon and a label each, under a fixed pointer at the top. It
 * spins to a chosen slice and then tells its listener.
 */
package com.bluehomestudio.luckywheel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.graphics.ColorUtils
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class LuckyWheel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val items = ArrayList<WheelItem>()
    private var listener: OnLuckyWheelReachTheTarget? = null
    private var spinner: ValueAnimator? = null

    /** Clockwise turn of the wheel in degrees; slice 0 starts at the top when it is 0. */
    private var wheelAngle = 0f

    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val oval = RectF()
    private val iconBounds = RectF()
    private val pointer = Path()

    fun addWheelItems(wheelItems: List<WheelItem>) {
        items.addAll(wheelItems)
        invalidate()
    }

    fun setLuckyWheelReachTheTarget(listener: OnLuckyWheelReachTheTarget) {
        this.listener = listener
    }

    /**
     * Spins a few full turns and stops with the middle of slice [index] (0-based) under the
     * pointer, then calls the listener with that slice. A spin still running is ignored.
     */
    fun rotateWheelTo(index: Int) {
        if (index !in items.indices || spinner?.isRunning == true) return
        val sweep = 360f / items.size
        val rest = (360f - (index + 0.5f) * sweep) % 360f
        val target = wheelAngle - wheelAngle % 360f + 360f * SPINS + rest
        spinner = ValueAnimator.ofFloat(wheelAngle, target).apply {
            duration = SPIN_MILLIS
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                wheelAngle = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onReachTarget(index, items[index].text)
                }
            })
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val radius = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f
        if (radius <= 0f) return
        val sweep = 360f / items.size
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        textPaint.textSize = radius / 8f

        canvas.save()
        canvas.rotate(wheelAngle, cx, cy)
        items.forEachIndexed { i, item ->
            val start = -90f + i * sweep
            slicePaint.color = item.color
            canvas.drawArc(oval, start, sweep, true, slicePaint)
            val middle = Math.toRadians((start + sweep / 2f).toDouble())
            item.bitmap?.let { bitmap ->
                val x = cx + radius * 0.65f * cos(middle).toFloat()
                val y = cy + radius * 0.65f * sin(middle).toFloat()
                val half = radius / 7f
                iconBounds.set(x - half, y - half, x + half, y + half)
                canvas.drawBitmap(bitmap, null, iconBounds, null)
            }
            textPaint.color = if (ColorUtils.calculateLuminance(item.color) > 0.5) Color.BLACK else Color.WHITE
            val x = cx + radius * 0.35f * cos(middle).toFloat()
            val y = cy + radius * 0.35f * sin(middle).toFloat()
            canvas.drawText(item.text, x, y + textPaint.textSize / 3f, textPaint)
        }
        canvas.restore()

        // The pointer stays at the top while the wheel turns under it.
        val half = radius / 12f
        pointer.reset()
        pointer.moveTo(cx - half, cy - radius)
        pointer.lineTo(cx + half, cy - radius)
        pointer.lineTo(cx, cy - radius + 2 * half)
        pointer.close()
        canvas.drawPath(pointer, pointerPaint)
    }

    override fun onDetachedFromWindow() {
        // A spin cut short by leaving the window reaches no slice, so the listener is not told.
        spinner?.removeAllListeners()
        spinner?.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val SPINS = 5
        const val SPIN_MILLIS = 4000L
    }
}
