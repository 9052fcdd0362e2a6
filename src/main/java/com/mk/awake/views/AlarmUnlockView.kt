/*
 * Draws an alarm unlock control in which a central icon is dragged up toward a cancel icon or down
 * toward a snooze icon, both kept on a circle around the icon's resting point. applyTheme must run
 * once the layout has been measured: it tints the drawables, records the geometry that the other
 * methods read, arms the slider through resetPosition and attaches the touch handler. Touch moves
 * pass through onTouchMove, which reports a choice to the listener and then stops dragging until
 * resetPosition runs again. Idle motion comes from animations whose end actions start the opposite
 * animation, so they run as endless loops, and showSnoozed swaps the slider for a pulsing animated
 * snooze icon whose click reports onReset.
 */
package com.mk.awake.views

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.LinearLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.theme.withAlpha
import com.mk.awake.R
import com.mk.awake.alarm_splash.SplashAction
import com.mk.awake.util.createCountdown
import app.binding.AlarmUnlockBinding
import app.theme.fadeTo
import app.theme.formatMinutesSeconds
import app.theme.getTintedDrawable
import app.theme.postDelayed
import app.theme.resolveThemeColor
import app.theme.tintDrawable
import app.theme.tintDrawableByAttr
import kotlin.math.sqrt

class AlarmUnlockView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Receives the chosen action once the icon reaches the cancel or snooze point, and onReset
     * when the animated snooze icon is clicked.
     */
    interface AlarmUnlockListener {
        fun onSelected(action: SplashAction)
        fun onReset()
    }

    companion object

    private var listener: AlarmUnlockListener? = null
    private var binding: AlarmUnlockBinding
    /**
     * Resting position of iconRoot, captured in applyTheme; the arc and the snap-back both measure
     * from it.
     */
    private var centerY = 0f
    private var centerX = 0f
    /**
     * Half the container's size, read in applyTheme; halfWidth minus a view's half width centres
     * that view horizontally.
     */
    private var halfHeight = 0f
    private var halfWidth = 0f
    private var baseY = 0f
    /**
     * Restarted on every in-range move; when it finishes, the icons animate back to their resting
     * layout.
     */
    private var holdTimer: CountDownTimer? = null
    /**
     * Offset from the finger to the dragged view's corner, taken on ACTION_DOWN, so the view keeps
     * its place under the finger instead of jumping to it.
     */
    private var touchOffsetX = 0f
    private var touchOffsetY = 0f
    /**
     * Gates onTouchMove: resetPosition sets it, and resetSlider or a reported choice clears it.
     */
    private var dragging: Boolean = false

    /**
     * Only the cancel container's animation carries the end action, so a single chain drives the
     * loop and the snooze container simply follows it.
     */
    private fun startFadeIn() {
        binding.iconCancelContainer.animate().alpha(1.0f)
            .setDuration(1000)
            .withEndAction { onFadeInEnd() }
            .withLayer()
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
        binding.iconSnoozeContainer.animate().alpha(1.0f)
            .setDuration(1000)
            .withLayer()
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    /**
     * Back to 40% opacity; the end action restarts startFadeIn, so the pair keeps alternating.
     */
    private fun startFadeOut() {
        binding.iconCancelContainer.animate().alpha(0.4f)
            .setDuration(1000)
            .withEndAction { onFadeOutEnd() }
            .withLayer()
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
        binding.iconSnoozeContainer.animate().alpha(0.4f)
            .setDuration(1000)
            .withLayer()
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    /**
     * ViewPropertyAnimator scales are absolute, so this loop swings between 1.05 and 0.952381
     * rather than compounding a factor each round.
     */
    private fun startScaleUp() {
        binding.iconRoot.animate().scaleX(1.05f).scaleY(1.05f)
            .setDuration(1000)
            .withEndAction { onScaleUpEnd() }
            .withLayer()
            .start()
    }

    private fun startScaleDown() {
        binding.iconRoot.animate().scaleX(0.952381f).scaleY(0.952381f)
            .setDuration(1000)
            .withEndAction { onScaleDownEnd() }
            .withLayer()
            .start()
    }

    /**
     * Pops the animated snooze icon to full scale and opacity in 300 ms with a slight overshoot,
     * then runs the caller's action.
     */
    private fun animateIconIn(listener: () -> Unit) {
        binding.iconAnimatedSnoozeRoot.animate().scaleX(1f).scaleY(1f)
            .alpha(1f)
            .withEndAction { runIconInAction(listener) }
            .setDuration(300)
            .withLayer()
            .setInterpolator(AnticipateOvershootInterpolator())
            .start()
    }

    private fun animateIconOut(listener: () -> Unit) {
        binding.iconAnimatedSnoozeRoot.animate().scaleX(0f).scaleY(0f)
            .alpha(0f)
            .withEndAction { runIconOutAction(listener) }
            .setDuration(300)
            .withLayer()
            .setInterpolator(AnticipateOvershootInterpolator())
            .start()
    }

    /**
     * Slower breathing loop for the animated snooze icon, 1869 ms each way, chained with
     * startPulseDown through the end actions.
     */
    private fun startPulseUp() {
        binding.iconAnimatedSnoozeRoot.animate()
            .scaleX(1.05f).scaleY(1.05f)
            .setDuration(1869)
            .withEndAction { onPulseUpEnd() }
            .withLayer()
            .start()
    }

    private fun startPulseDown() {
        binding.iconAnimatedSnoozeRoot.animate()
            .scaleX(0.952381f).scaleY(0.952381f)
            .setDuration(1869)
            .withEndAction { onPulseDownEnd() }
            .withLayer()
            .start()
    }

    /**
     * Moves the central icon to its resting y, centred horizontally, and after delay ms places the
     * cancel and snooze icons on the arc above and below it. scale sets the scale of all three
     * icons and zoom sets their alpha. onEnd runs when the snooze icon's animation ends, and with
     * scale exactly 1 the idle loops also start then. resetPosition, for example, first calls this
     * with duration 0 and scale 0 to collapse everything instantly, then with 300 ms and scale 1
     * to grow it back.
     */
    private fun animateToPosition(
        delay: Long = 0,
        duration: Long,
        scale: Float = 1f,
        zoom: Float = 1f,
        interpolator: TimeInterpolator = AnticipateOvershootInterpolator(),
        onEnd: (() -> Unit)? = null
    ) {
        binding.iconRoot.animate()
            .y(centerY).x(halfWidth - binding.iconRoot.width / 2)
            .scaleX(scale).scaleY(scale)
            .setDuration(duration).alpha(zoom)
            .withLayer()
            .setInterpolator(interpolator)
            .start()
        postDelayed(delay) {
            binding.iconCancelRoot.animate()
                .y(computeArcX(halfWidth, true))
                .x(halfWidth - binding.iconSnoozeRoot.width / 2)
                .scaleX(scale).scaleY(scale)
                .alpha(zoom).setDuration(duration).withLayer()
                .setInterpolator(interpolator)
                .start()
            binding.iconSnoozeRoot.animate()
                .y(computeArcX(halfWidth, false))
                .x(halfWidth - binding.iconSnoozeRoot.width / 2)
                .scaleX(scale).scaleY(scale)
                .alpha(zoom).setDuration(duration).withLayer()
                .setInterpolator(interpolator)
                .withEndAction {
                    onEnd?.invoke()
                    if (scale == 1f) {
                        runScaleUp()
                        runFadeIn()
                    }
                }.start()
        }
    }

    // Y on the circle around the icon for the given x, above (negative) or below the centre
    private fun computeArcX(x: Float, negative: Boolean): Float {
        // Worked example: a 500 px container gives radius 200 and limit 160. With x at centerX the
        // result is centerY minus or plus 200. With x 160 or more from centerX, deltaX is clamped
        // to 160 and deltaY is 120, so the point never reaches the circle's side, where deltaY
        // would be 0.
        val radius = (binding.container.width / 2.5).toFloat()
        val limit = (radius * 0.8).toFloat()
        val deltaX = (x - centerX).coerceIn(-limit, limit)
        val deltaY = sqrt(radius * radius - deltaX * deltaX)
        return if (negative) centerY - deltaY else centerY + deltaY
    }

    /**
     * These end-action handlers only start the opposite animation, which is what turns each pair
     * into an endless loop.
     */
    private fun onFadeInEnd() {
        startFadeOut()
    }

    private fun onFadeOutEnd() {
        startFadeIn()
    }

    private fun onScaleUpEnd() {
        startScaleDown()
    }

    private fun onScaleDownEnd() {
        startScaleUp()
    }

    private fun runScaleUp() {
        startScaleUp()
    }

    private fun runFadeIn() {
        startFadeIn()
    }

    /**
     * Run the caller's action once the icon's in or out animation has ended.
     */
    private fun runIconInAction(listener: () -> Unit) {
        listener()
    }

    private fun runIconOutAction(listener: () -> Unit) {
        listener()
    }

    private fun onPulseUpEnd() {
        startPulseDown()
    }

    private fun onPulseDownEnd() {
        startPulseUp()
    }

    private fun runPulseUp() {
        startPulseUp()
    }

    /**
     * Registers a callback that restarts the drawable whenever it ends, so the vector animation
     * repeats; the cast expects the drawable that applyTheme installs.
     */
    private fun runIconAnimation() {
        val drawable = binding.iconAnimatedSnooze.drawable as AnimatedVectorDrawableCompat
        drawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                (binding.iconAnimatedSnooze.drawable as AnimatedVectorDrawableCompat).start()
            }
        })
        drawable.start()
    }

    /**
     * Only press and move are acted on; every other action, including release, is consumed without
     * effect, so returning the icon after release is left to holdTimer.
     */
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> handleTouchDown(view, event)
            MotionEvent.ACTION_MOVE -> onTouchMove(view, event)
            else -> true
        }
    }

    private fun handleTouchDown(view: View, event: MotionEvent): Boolean {
        touchOffsetX = view.x - event.rawX
        touchOffsetY = view.y - event.rawY
        return true
    }

    /**
     * The side icons follow the finger horizontally on the arc, the central icon follows it
     * vertically inside the band between them, and crossing either arc point reports a choice.
     */
    private fun onTouchMove(view: View, event: MotionEvent): Boolean {
        if (!dragging) {
            return true
        }
        val newX = event.rawX + touchOffsetX
        val newY = event.rawY + touchOffsetY
        val clampedX = event.rawX + touchOffsetX
        // targetY starts as the arc point on the finger's side of centerY and becomes the finger's
        // own y while that lies strictly between the two arc points.
        var targetY = computeArcX(newX, newY < centerY)
        val cancelY = computeArcX(newX, true)
        val snoozeY = computeArcX(newX, false)
        if (newY > cancelY && newY < snoozeY) {
            targetY = newY
        }
        // Worked example with cancelY 200 and snoozeY 600: at targetY 300 the cancel scale is 2 -
        // 1.5 + 0.5 = 1 and the snooze scale is 2 - 2 + 0.5 = 0.5; at targetY 400 they are 0.5 and
        // 1. Both results are clamped to 0.5..1.
        val cancelScale = (2f - targetY / cancelY + 0.5).toFloat().coerceIn(0.5f, 1f)
        val snoozeScale = (2f - snoozeY / targetY + 0.5).toFloat().coerceIn(0.5f, 1f)

        // Duration 0 applies the new position and scale at once, keeping the icons in step with
        // each move event.
        binding.iconCancelRoot.animate()
            .y(cancelY)
            .x(clampedX)
            .scaleX(cancelScale)
            .scaleY(cancelScale)
            .setDuration(0)
            .withLayer()
            .start()
        binding.iconSnoozeRoot.animate()
            .y(snoozeY)
            .x(clampedX)
            .scaleX(snoozeScale)
            .scaleY(snoozeScale)
            .setDuration(0)
            .withLayer()
            .start()
        when {
            // Reaching or passing an arc point reports the choice; the drag then ends below, so
            // later moves are ignored until resetPosition.
            newY <= cancelY -> listener?.onSelected(SplashAction.CANCEL)
            newY >= snoozeY -> listener?.onSelected(SplashAction.SNOOZE)
            else -> {
                view.animate()
                    .y(targetY)
                    .x(clampedX)
                    .setDuration(0)
                    .withLayer()
                    .start()
                // Cancelling the previous timer means only the latest move starts the 200 ms wait.
                // When the callback reports finished, the icons return after a further 200 ms over
                // 700 ms, and because the scale is 1 the idle loops restart.
                holdTimer?.cancel()
                holdTimer = createCountdown(200, 100) { finished, _ ->
                    if (finished) {
                        animateToPosition(200, 700, 1.0f, 1.0f, AnticipateOvershootInterpolator()) {}
                    }
                }
                return true
            }
        }
        // Reached only after a choice: the pending snap-back is dropped so it cannot move the
        // icons after the listener has acted.
        holdTimer?.cancel()
        dragging = false
        return true
    }

    /**
     * Disarms dragging and collapses all three icons at once to zero scale and alpha, then hides
     * them.
     */
    fun resetSlider() {
        dragging = false
        animateToPosition(0, 0, 0f, 0f, AnticipateOvershootInterpolator()) {
            binding.iconRoot.visibility = View.INVISIBLE
            binding.iconCancelRoot.visibility = View.INVISIBLE
            binding.iconSnoozeRoot.visibility = View.INVISIBLE
        }
    }

    /**
     * Fades the countdown label and shrinks the animated snooze icon; the icon is hidden and
     * listener runs only after the shrink ends.
     */
    fun hideSnooze(listener: () -> Unit) {
        binding.snoozeLabel.fadeTo(0f, 300)
        animateIconOut {
            binding.iconAnimatedSnoozeRoot.visibility = View.INVISIBLE
            listener()
        }
    }

    /**
     * Arms dragging and rebuilds the slider: an instant collapse, then the three icons become
     * visible and the animated snooze icon is hidden. After 200 ms they grow back to full size,
     * and that scale of 1 restarts the idle loops.
     */
    fun resetPosition() {
        dragging = true
        animateToPosition(0, 0, 0f, 0f, AnticipateOvershootInterpolator()) {
            binding.iconRoot.visibility = View.VISIBLE
            binding.iconCancelRoot.visibility = View.VISIBLE
            binding.iconSnoozeRoot.visibility = View.VISIBLE
            binding.iconAnimatedSnoozeRoot.visibility = View.INVISIBLE
            animateToPosition(200, 300, 1.0f, 1.0f, AnticipateOvershootInterpolator(), null)
        }
    }

    /**
     * Must run after layout, because the centre and container sizes captured here come from
     * measured views and would be 0 before that.
     */
    fun applyTheme(isDarker: Boolean) {
        with(binding) {
            iconAnimatedSnooze.setImageDrawable(AnimatedVectorDrawableCompat.create(context, R.drawable.ic_anim_snooze))

            // With isDarker, colorPrimaryDark is used unchanged; otherwise colorPrimary is used at
            // alpha 90.
            circularProgressBar.progressColor =
                if (isDarker) context.resolveThemeColor(R.attr.colorPrimaryDark) else context.resolveThemeColor(R.attr.colorPrimary).withAlpha(if (isDarker) 255 else 90)

            iconCancel.setImageDrawable(
                context.getTintedDrawable(R.drawable.ic_alarm_off, context.resolveThemeColor(R.attr.colorPrimary))
            )
            iconCancelContainer.background.tintDrawableByAttr(context, R.attr.colorBackground2)
            iconSnooze.setImageDrawable(
                context.getTintedDrawable(R.drawable.ic_snooze, context.resolveThemeColor(R.attr.colorPrimary))
            )
            iconSnoozeContainer.background.tintDrawableByAttr(context, R.attr.colorBackground2)
            icon.setImageDrawable(context.getTintedDrawable(R.drawable.ic_alarm, context.resolveThemeColor(if (isDarker) android.R.attr.textColorPrimary else R.attr.colorPrimary)))
            // Both container backgrounds follow one rule: full alpha when darker, alpha 30
            // otherwise.
            iconContainer.background.tintDrawable(
                context,
                context.resolveThemeColor(R.attr.colorPrimary).withAlpha(if (isDarker) 255 else 30)
            )
            iconAnimatedSnooze.drawable.tintDrawable(context, context.resolveThemeColor(if (isDarker) android.R.attr.textColorPrimary else R.attr.colorPrimary))
            iconAnimatedSnoozeContainer.background.tintDrawable(context, context.resolveThemeColor(R.attr.colorPrimary).withAlpha(if (isDarker) 255 else 30))
            // Clicking the snooze icon stops and clears the progress ring before telling the
            // listener to reset.
            iconAnimatedSnoozeContainer.setOnClickListener {
                circularProgressBar.cancelCountdown()
                circularProgressBar.progress = 0f
                listener?.onReset()
            }
            // computeArcX, animateToPosition and the touch handler all read this geometry, so it
            // is captured before resetPosition animates to it.
            centerY = iconRoot.y
            centerX = iconRoot.x
            halfWidth = container.width.toFloat() / 2
            halfHeight = container.height.toFloat() / 2
            baseY = container.y

            resetPosition()
            iconRoot.setOnTouchListener { view, event ->
                handleTouch(view, event)
            }
        }
    }

    init {
        orientation = VERTICAL
        // The binding is inflated without attaching and then added, making its root a child of
        // this layout that the other members reach through the binding.
        binding = AlarmUnlockBinding.inflate(LayoutInflater.from(context), this, false).also {
            addView(it.root)
        }
    }

    /**
     * The label fades in and the three slider icons are hidden; once the animated snooze icon has
     * popped in, it starts pulsing and its vector animation loops.
     */
    fun showSnoozed() {
        binding.snoozeLabel.apply {
            fadeTo(1f, 300)
        }
        binding.iconAnimatedSnoozeRoot.visibility = View.VISIBLE

        binding.iconRoot.visibility = View.INVISIBLE
        binding.iconCancelRoot.visibility = View.INVISIBLE
        binding.iconSnoozeRoot.visibility = View.INVISIBLE

        animateIconIn {
            runPulseUp()
            runIconAnimation()
        }
    }

    /**
     * Shows the remaining time in the label and passes both values to the progress ring.
     */
    fun updateCountdown(millisUntilFinished: Long, millis: Long) {
        binding.snoozeLabel.text = formatMinutesSeconds(millisUntilFinished)
        binding.circularProgressBar.startCountdown(millis, millisUntilFinished)
    }

    // A distinct JVM name, as the private listener property's setter has the same signature.
    @JvmName("setUnlockListener")
    fun setListener(listener: AlarmUnlockListener) {
        this.listener = listener
    }
}
