/*
 * Stand-in for WaveformSeekBar (com.github.massoudss:waveformSeekBar, which the registry does not
 * serve): a view that draws an audio file as amplitude bars and colours the played part.
 */
package com.masoudss.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.io.File
import kotlin.math.abs

class WaveformSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Amplitudes, one a bar, 0..1. */
    var sample: FloatArray = FloatArray(0)
        private set
    var maxProgress: Float = 100f
        set(value) { field = value; invalidate() }
    private var progress = 0f

    fun setProgress(value: Float) {
        progress = value
        invalidate()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Reads the audio file at [path] and keeps the peak of each of its 50 equal slices. */
    fun setSampleFrom(path: String) {
        // Bars come from raw file bytes here, not from decoded audio as in the library; a byte of
        // -128 gives a full bar.
        val bytes = File(path).takeIf { it.isFile }?.readBytes() ?: ByteArray(0)
        val bars = 50
        val out = FloatArray(if (bytes.isEmpty()) 0 else bars)
        if (bytes.isNotEmpty()) {
            val slice = maxOf(1, bytes.size / bars)
            for (i in 0 until bars) {
                var peak = 0
                for (j in i * slice until minOf(bytes.size, (i + 1) * slice)) peak = maxOf(peak, abs(bytes[j].toInt()))
                out[i] = peak / 128f
            }
        }
        sample = out
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (sample.isEmpty()) return
        val barWidth = width.toFloat() / sample.size
        val played = if (maxProgress > 0) progress / maxProgress else 0f
        sample.forEachIndexed { i, amp ->
            paint.color = if ((i + 1f) / sample.size <= played) Color.WHITE else Color.GRAY
            val h = maxOf(2f, amp * height)
            val left = i * barWidth
            canvas.drawRect(left + barWidth * 0.2f, (height - h) / 2, left + barWidth * 0.8f, (height + h) / 2, paint)
        }
    }
}
