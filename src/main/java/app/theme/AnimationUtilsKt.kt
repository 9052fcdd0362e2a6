/*
 * Wraps Android animation APIs for colours and views. One function drives a ValueAnimator whose
 * 0..1 progress blends two ARGB colours and reports each blend to a callback. The others chain
 * ViewPropertyAnimator calls that fade or slide a view with an accelerate-decelerate curve and an
 * optional end action. Each call starts its animation at once, and a later animate() call on the
 * same view takes over the properties it sets.
 */
@file:JvmName("AnimationUtilsKt")

package app.theme

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.graphics.ColorUtils

/**
 * The ints are ARGB colours: blending 0xFF000000 to 0xFFFFFFFF at progress 0.5 gives 0xFF7F7F7F. A
 * zero duration applies to at once and returns null instead of an animator.
 */
fun animateValue(from: Int, to: Int, duration: Long = 250, listenerUpdate: ((Int) -> Unit)): ValueAnimator? {
    // Set by onAnimationCancel; once true, later update frames no longer call listenerUpdate.
    var cancelAnim = false
    if (duration == 0L) {
        listenerUpdate(to)
        return null
    }
    return ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration
        this.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    animation.cancel()
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelAnim = true
                }

                override fun onAnimationStart(animation: Animator) {}
            }
        )
        addUpdateListener { valueAnimator ->
            if (!cancelAnim) {
                listenerUpdate(ColorUtils.blendARGB(from, to, (valueAnimator.animatedValue as Float)))
            }
        }
        start()
    }
}

fun View.fadeTo(alpha: Float, duration: Long) {
    this.animate()
        .alpha(alpha)
        .setDuration(duration)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .start()
}

fun View.fadeToWithEnd(alpha: Float = 1f, duration: Long = 300L, endAction: (() -> Unit)? = null) {
    this.animate()
        .alpha(alpha)
        .setDuration(duration)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction { endAction?.invoke() }
        .start()
}

/**
 * Same as fadeToWithEnd except that alpha defaults to 0.
 */
fun View.fadeOutWithEnd(alpha: Float = 0f, duration: Long = 300L, endAction: (() -> Unit)? = null) {
    this.animate()
        .alpha(alpha)
        .setDuration(duration)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction { endAction?.invoke() }
        .start()
}

/**
 * Moves the view down by its own height while fading it out; slideInUp brings translation back to
 * 0 and alpha back to 1.
 */
fun slideOutDown(view: View, duration: Long = 600L, endAction: (() -> Unit)? = null) {
    view.animate()
        .alpha(0f)
        .translationY(view.height.toFloat())
        .setDuration(duration)
        .withEndAction { endAction?.invoke() }
        .setInterpolator(AccelerateDecelerateInterpolator())
        .start()
}

fun slideInUp(view: View, duration: Long = 600L, endAction: (() -> Unit)? = null) {
    view.animate()
        .translationY(0f)
        .alpha(1.0f)
        .setDuration(duration)
        .withEndAction { endAction?.invoke() }
        .setInterpolator(AccelerateDecelerateInterpolator())
        .start()
}
