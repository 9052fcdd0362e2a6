/*
 * Draws a thin horizontal progress line along the bottom edge of the view, with its length set as
 * a fraction of the width. setProgressAnimated converts raw current/max values into that fraction,
 * either directly or through a short ValueAnimator. It also records the value in
 * cachedLastValueCurrent as the next animation's start. The progress setter wraps values above 1,
 * while exactly 1 empties the bar through clearProgress.
 */
package com.mk.awake.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.theme.resolveThemeColor
import com.mk.awake.R

class HorizontalProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var countDownTimer: CountDownTimer? = null
    /**
     * Last raw value passed in, truncated to a whole number; for example, 2.7 is stored as 2.
     */
    var cachedLastValueCurrent: Long = 0L

    var progress: Float = 0.0f
        set(value) {
            if (field == value) return
            // A full bar is not kept: clearProgress cancels the timer and resets progress to 0, so
            // the line disappears.
            if (value == 1f) clearProgress()
            else field = value % 1f
            invalidate()
        }

    var progressColor: Int = context.resolveThemeColor(R.attr.colorPrimary)
        set(value) {
            field = value
            invalidate()
        }

    private var initialized = false

    private var barTop: Float = 0.0f
    private var barLeft: Float = 0.0f
    private var barRight: Float = 0.0f

    private var progressEnabled = true
        set(value) {
            field = value
            invalidate()
        }

    private fun animateProgress(value: Float, max: Float) {
        // Starts from the cached value as a float, so after a previous 2.7 it animates from 2.0.
        // The duration is fixed at 300 ms.
        val animator = ValueAnimator.ofFloat(cachedLastValueCurrent.toFloat(), value)
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { applyAnimatedProgress(this, max, it) }
        animator.start()
    }

    private fun applyAnimatedProgress(bar: HorizontalProgressBar, max: Float, animation: ValueAnimator) {
        val value = (animation.animatedValue as Float)
        bar.progress = value / max
        bar.invalidate()
    }

    private fun getProgressPaint(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = progressColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 8f
        paint.isAntiAlias = true
        return paint
    }

    /**
     * Re-enables drawing and zeroes both the fraction and the cached raw value.
     */
    fun reset() {
        progressEnabled = true
        progress = 0.0f
        cachedLastValueCurrent = 0
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initialized = false
    }

    override fun onDraw(canvas: Canvas) {
        if (!initialized) {
            // A stroke 8 wide centred 4 above the bottom spans the last 8 pixels of the view.
            barTop = height - 4f
            // Edges are in the view's own coordinates and are read again after a resize.
            barLeft = 0f
            barRight = width.toFloat()
            initialized = true
        }

        if (progressEnabled) {
            // The end x scales with progress: a width of 400 at 0.5 ends at 200.
            canvas.drawLine(
                barLeft,
                barTop,
                barRight * progress,
                barTop,
                getProgressPaint()
            )
        }
    }

    fun setProgressAnimated(current: Float, max: Float, animate: Boolean) {
        if (animate)
            animateProgress(current, max)
        else
            progress = current / max

        // Cached right away, before any animation finishes.
        cachedLastValueCurrent = current.toLong()
    }

    @JvmOverloads
    fun setProgressAnimatedInt(current: Int, max: Int, animate: Boolean = true) {
        setProgressAnimated(current.toFloat(), max.toFloat(), animate)
    }

    fun clearProgress() {
        countDownTimer?.cancel()
        countDownTimer = null
        progress = 0.0f
        cachedLastValueCurrent = 0
    }

    companion object
}
