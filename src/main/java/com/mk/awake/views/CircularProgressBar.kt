/*
 * Draws a ring-shaped progress arc that fills clockwise from the top. The arc is driven either by
 * animated value updates or by a timed countdown. setProgressAnimated takes raw current/max
 * values, clamps them, and either sets progress directly or runs a ValueAnimator whose updates
 * divide by max and feed the progress setter. startCountdown instead writes progress from timer
 * ticks, and a fill of exactly 1 stops any countdown. lastCurrent remembers the last raw value so
 * that each new animation resumes from it, and onDraw recomputes the drawing geometry lazily after
 * a resize.
 */
package com.mk.awake.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.theme.resolveThemeColor
import com.mk.awake.util.createCountdown

class CircularProgressBar(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    /**
     * Countdown that drives progress. It is null when none is running, which lets startCountdown
     * begin a new one without restart.
     */
    private var timer: CountDownTimer? = null
    private var currentAnimator: ValueAnimator? = null
    /**
     * Last raw (unscaled) value reached. It is used as the next animation's start value and to
     * skip repeated identical calls to setProgressAnimated.
     */
    var lastCurrent: Float = 0f

    var progress = 0f
        set(value) {
            if (field == value) return
            // Exactly 1 is stored as a full fill: it clears the finished state and stops any
            // countdown.
            if (value == 1f) {
                finished = false
                field = value
                cancelCountdown()
            } else {
                // Values above 1 keep only their fraction but set finished, so the arc is still
                // drawn full; for example, 1.25 stores 0.25 with finished true.
                finished = value >= 1f
                field = value % 1f
            }
            invalidate()
        }

    var circleStrokeWidth = 8f
        set(value) {
            field = value
            invalidate()
        }

    var progressColor: Int = context.resolveThemeColor(com.mk.awake.R.attr.colorPrimaryDark)
        set(value) {
            field = value
            invalidate()
        }

    private val bounds = RectF()

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private var arcRadius = 0f

    private var initialized = false

    private var finished = false

    private var progressEnabled = true
        set(value) {
            field = value
            invalidate()
        }

    private fun animateProgress(target: Float, max: Float, duration: Long) {
        // Already at max with nothing left to animate, so it jumps straight to a full fill.
        if (target == max && target == lastCurrent) {
            progress = 1f
            lastCurrent = target
            return
        }
        // Listeners are removed before cancel so the old end callback cannot overwrite lastCurrent
        // with its own target; the new animation then starts from wherever the old one stopped.
        currentAnimator?.let {
            it.removeAllListeners()
            it.cancel()
            lastCurrent = it.animatedValue as Float
        }
        val increase = lastCurrent <= target
        val animator = ValueAnimator.ofFloat(lastCurrent, target)
        currentAnimator = animator
        animator.duration = duration
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { applyAnimatedProgress(this, max, it) }
        if (!increase) animator.reverse()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {lastCurrent = target}
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        animator.start()
    }


    private fun applyAnimatedProgress(bar: CircularProgressBar, max: Float, animation: ValueAnimator) {
        val value = (animation.animatedValue as Float)
        // Scales the raw animated value to a fraction; for example, 45 of max 60 gives 0.75.
        // Reaching max gives exactly 1, which also stops a countdown.
        bar.progress = value / max
        bar.invalidate()
    }

    private fun getProgressPaint(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = progressColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = circleStrokeWidth
        paint.isAntiAlias = true
        return paint
    }

    private fun getProgressRotation(): Float {
        return 360 * progress
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initialized = false
    }

    override fun onDraw(canvas: Canvas) {
        // Geometry is measured on the first draw after each size change.
        if (!initialized) {
            centerX = width / 2f
            centerY = height / 2f
            radius = centerX.coerceAtMost(centerY)
            // Pulls the arc in by 4 so that half of the default 8 stroke width is not clipped at
            // the view edge.
            arcRadius = radius - 4f
            bounds.set(
                centerX - arcRadius,
                centerY - arcRadius,
                centerX + arcRadius,
                centerY + arcRadius
            )
            initialized = true
        }

        if (progressEnabled) {
            // A start angle of 270 degrees puts the arc's start at the top; a progress of 0.25
            // sweeps 90 degrees clockwise.
            canvas.drawArc(
                bounds,
                /* startAngle = */ 270f,
                /* sweepAngle = */ if (finished) 360f else getProgressRotation(),
                /* useCenter = */ false,
                /* paint = */ getProgressPaint()
            )
        }
    }

    @JvmOverloads
    fun setProgressAnimated(current: Float, max: Float, animate: Boolean = true, duration: Long = 300) {
        if (current == lastCurrent) return
        var value = current
        // Values above max are clamped, so for a positive max the fraction set from here never
        // exceeds 1.
        if (value > max) value = max
        if (animate) {
            animateProgress(value, max,duration)
        } else {
            progress = value / max
            lastCurrent = value
        }
    }

    @JvmOverloads
    fun setProgressAnimatedInt(current: Int, max: Int, animate: Boolean = true, duration: Long = 300) {
        setProgressAnimated(current.toFloat(), max.toFloat(), animate, duration)
    }

    @JvmOverloads
    fun startCountdown(
        millisInFuture: Long,
        countDownInterval: Long = 0,
        restart: Boolean = false
    ) {
        if (timer == null || restart) {
            cancelCountdown()
            // A positive countDownInterval is the length of the remaining time window to fill, not
            // a tick rate; the timer is always created with an interval of 50.
            val window = if (countDownInterval > 0) countDownInterval else millisInFuture
            timer = createCountdown(
                timeInMillis = window,
                interval = 50
            ) { isFinished, millisUntilFinished ->
                if (isFinished)
                    cancelCountdown()
                else {
                    // This reduces to (window - millisUntilFinished) / millisInFuture:
                    // with 10000 total, a 4000 window and 1000 left, the fill is 0.3.
                    val progressTimeMs = millisInFuture - window
                    progress = (millisInFuture - (millisUntilFinished + progressTimeMs)) / millisInFuture.toFloat()
                }
                invalidate()
            }
        }
    }

    fun cancelCountdown() {
        // Clearing the reference lets the next startCountdown create a new timer even without
        // restart.
        timer?.cancel()
        timer = null
    }

    companion object
}
