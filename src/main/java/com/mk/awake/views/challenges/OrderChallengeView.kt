/*
 * Shows a three-by-three grid of numbered tiles that the user sorts into 1 to 9, reading order, by
 * tapping two tiles to swap their numbers. newRound deals a permutation with no tile already in
 * place, and each pair of taps goes through onTileClick and swapTiles, then a 600 ms delayed check
 * that colors the placed tiles. A solved grid calls onMastered, which counts solved rounds and
 * then either deals another round or tells progressListener once the target is reached. Tile
 * colors change only through animateColors, whose animators are kept by tile id so cancelAnimators
 * can stop them. resetGame and setChallenge deal no numbers, so restart or newRound must follow
 * them before tiles show values.
 */
package com.mk.awake.views.challenges

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.theme.withAlpha
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textview.MaterialTextView
import com.mk.awake.R
import com.mk.awake.data.models.Challenge
import app.binding.ChallengeOrderBinding
import app.theme.animateValue
import app.theme.dpToPx
import app.theme.dpToPxFloat
import app.theme.randomStringFromArray
import app.theme.isNightMode
import app.theme.resolveThemeColor
import java.util.ArrayList
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OrderChallengeView(context: Context) : LinearLayout(context) {

    // region Data

    class MatchItem(val view: MaterialTextView, var color: Int, var orderValue: Int = -1) {
        override fun toString(): String =
            "MatchItem(view=$view, color=$color, orderValue=$orderValue)"

        /**
         * Equality compares the view, the current color and the current orderValue, so the same
         * tile stops equalling a copy once it is recolored or renumbered.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MatchItem) return false
            if (this.view != other.view) return false
            if (this.color != other.color) return false
            if (this.orderValue != other.orderValue) return false
            return true
        }

        override fun hashCode(): Int {
            var result = view.hashCode()
            result = 31 * result + color
            result = 31 * result + orderValue
            return result
        }
    }

    // endregion Data

    // region Fields

    var progressListener: ChallengeCallbacks? = null

    private lateinit var binding: ChallengeOrderBinding

    /**
     * The first tile of a pair; null while waiting for a first tap, and cleared after each swap
     * check and by newRound.
     */
    private var selectedItem: MatchItem? = null

    private val backgroundColor: Int
    private val primaryColor: Int
    private val correctColor: Int

    private var attempts = 0
    /**
     * Set by swapTiles and cleared only when a check finds the grid unsolved or by newRound, so
     * taps are ignored during the 600 ms wait and after a solve.
     */
    private var swapping = false
    /**
     * Set from forceSolve; while true, onMastered keeps dealing new rounds and never notifies the
     * listener.
     */
    private var hintShown = false
    /**
     * Two entries per tile, background and stroke, keyed by prefix plus view id, so a new
     * animation on a tile replaces that tile's entries.
     */
    private val animators: MutableMap<String, ValueAnimator?> = mutableMapOf()

    private var matchItems: List<MatchItem> = ArrayList()

    /**
     * Number of solved rounds needed before notifyComplete runs.
     */
    private var targetIterations = 3

    /**
     * The Main dispatcher lets the delayed callbacks touch views directly, and the SupervisorJob
     * keeps one failing child from cancelling the others.
     */
    private val viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // endregion Fields

    // region Init

    init {
        isNightMode()
        // All three colors must be resolved before initView, which builds every tile with
        // backgroundColor.
        backgroundColor = resolveThemeColor(context, R.attr.colorBackground3)

        isNightMode()
        primaryColor = resolveThemeColor(context, R.attr.colorPrimary)

        isNightMode()
        correctColor = resolveThemeColor(context, R.attr.colorSignalCorrect)

        initView()
    }

    /**
     * Declared after the init block, but the tile click listeners only read it when a tap happens,
     * by which time it is set.
     */
    private val onTileClick: (MatchItem) -> Unit = { clickedItem ->
        if (!swapping) {
            val selected = selectedItem
            if (selected != null) {
                // Tapping the selected tile again swaps it with itself, leaving the numbers
                // unchanged but still running the 600 ms check.
                swapTiles(selected, clickedItem) {
                    // Solved means index i holds i + 1, for example index 0 holds 1 and index 8
                    // holds 9.
                    val isMastered = matchItems.withIndex().all { (i, tile) ->
                        (i + 1) == tile.orderValue
                    }
                    if (isMastered) {
                        matchItems.forEach(::markCorrectTile)
                        onMastered()
                    } else {
                        matchItems.withIndex().forEach { (i, tile) ->
                            if ((i + 1) == tile.orderValue) markCorrectTile(
                                tile
                            ) else resetTileBackground(
                                tile
                            )
                        }
                        // Left true on a solve so the finished grid takes no taps until newRound.
                        swapping = false
                    }
                    selectedItem = null
                }
            } else {
                highlightPrimary(clickedItem)
                selectedItem = clickedItem
            }
        }
    }

    // endregion Init

    // region UI

    private fun highlightPrimary(item: MatchItem) {
        animateColors(item, primaryColor)
    }

    private fun swapTiles(first: MatchItem, second: MatchItem, onComplete: () -> Unit) {
        swapping = true

        val firstValue = first.orderValue
        val secondValue = second.orderValue
        second.orderValue = firstValue
        first.orderValue = secondValue

        // Every tile's text is rewritten from orderValue, not just the two swapped tiles.
        matchItems.forEach { it.view.text = it.orderValue.toString() }

        // Apply fill color
        animateColors(first, primaryColor)
        animateColors(second, primaryColor)

        // After a delay, run the completion callback
        viewScope.launch {
            // Waits longer than the default 250 ms color animation before the check recolors the
            // tiles.
            delay(600)
            onComplete()
        }
    }

    /**
     * Cancel all color animations and reset every tile.
     */
    private fun cancelAnimators() {
        // Listeners are removed before cancel and end so ending an animator cannot run its
        // callbacks; the map entries stay until replaced.
        for ((_, animator) in animators) {
            animator?.removeUpdateListener(null)
            animator?.removeAllListeners()
            animator?.pause()
            animator?.cancel()
            animator?.end()
        }
        // Each tile then fades back to backgroundColor, which starts fresh animators.
        matchItems.forEach { resetTile(it) }
    }

    private fun animateColors(item: MatchItem, endColor: Int, animationDuration: Long = 250) {
        // The fill is set from endColor at alpha 40 on each frame, while the interpolated value is
        // stored in item.color so the next animation starts from the shown stroke color.
        animators["${ANIMATION_KEY_BACKGROUND}${item.view.id}"] = animateValue(
            item.color,
            endColor,
            animationDuration
        ) { value ->
            val background = item.view.background as MaterialShapeDrawable
            background.setFillColor(ColorStateList.valueOf(withAlpha(endColor, 40)))
            item.color = value
        }

        animators["${ANIMATION_KEY_STROKE}${item.view.id}"] =
            animateValue(item.color, endColor, animationDuration * 1) { value ->
                val background = item.view.background as MaterialShapeDrawable
                // The stroke follows the interpolated color frame by frame.
                background.setStrokeColor(ColorStateList.valueOf(value))
            }
    }

    private fun resetTile(item: MatchItem) {
        item.view.text = item.orderValue.toString()
        animateColors(item, backgroundColor)
    }

    private fun resetTileBackground(item: MatchItem) {
        animateColors(item, backgroundColor)
    }

    private fun markCorrectTile(item: MatchItem) {
        animateColors(item, correctColor)
    }

    // endregion UI

    // region Actions

    fun restart() {
        newRound()
    }

    /**
     * Only clears state and animations; the next round is dealt by restart.
     */
    fun resetGame(target: Int = 3, forceSolve: Boolean = false) {
        cancelAnimators()
        attempts = 0
        targetIterations = target
        hintShown = forceSolve
    }

    /**
     * forceSolve takes its default false here, so a challenge clears any forced hint.
     */
    fun setChallenge(challengeRequirement: Challenge) {
        resetGame(
            target = challengeRequirement.iterations,
        )
    }

    fun initView() {
        orientation = VERTICAL

        // Inflated without a parent and attached by addView at the end of this method.
        binding = ChallengeOrderBinding.inflate(LayoutInflater.from(context))

        matchItems = listOf(
            MatchItem(binding.tileTopLeft, backgroundColor),
            MatchItem(binding.tileTopMid, backgroundColor),
            MatchItem(binding.tileTopRight, backgroundColor),
            MatchItem(binding.tileMidLeft, backgroundColor),
            MatchItem(binding.tileMidMid, backgroundColor),
            MatchItem(binding.tileMidRight, backgroundColor),
            MatchItem(binding.tileBottomLeft, backgroundColor),
            MatchItem(binding.tileBottomMid, backgroundColor),
            MatchItem(binding.tileBottomRight, backgroundColor)
        )

        // Chosen once per view, so all nine tiles share the same corner style.
        val randomShapeFamily = if (Random().nextBoolean()) CornerFamily.ROUNDED
        else CornerFamily.CUT
        matchItems.forEach { item ->
            val shapeAppearanceModel = ShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(
                    randomShapeFamily,
                    24.dpToPx().toFloat()
                )
                .build()
            val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
            shapeDrawable.setStroke(1.5f.dpToPxFloat(), backgroundColor)
            shapeDrawable.setFillColor(ColorStateList.valueOf(withAlpha(backgroundColor, 40)))
            item.view.background = shapeDrawable
            item.view.setOnClickListener {
                onTileClick(item)
            }
        }

        addView(binding.root)
    }

    /**
     * Notify the listener that the challenge is complete.
     */
    fun notifyComplete(): Unit? = progressListener?.onConfirm()

    fun onMastered() {
        // Counts solved rounds; only newRound-driven play raises it, and resetGame sets it back to
        // 0.
        attempts++
        binding.infoLabel.text =
            context.randomStringFromArray(R.array.challenge_success_options)

        viewScope.launch {
            delay(2000)
            // With targetIterations 3, rounds one and two start a new round after 3000 ms, while
            // the third notifies after 2000 ms; once attempts passes the target it never matches
            // again and rounds keep coming.
            if (hintShown || attempts != targetIterations) {
                delay(1000)
                newRound()
            } else {
                notifyComplete()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // cancelChildren rather than cancel keeps the scope usable if the view is attached again.
        viewScope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    // endregion Actions

    // region Notifications

    fun newRound() {
        swapping = false
        cancelAnimators()

        // A list that starts as 1 to 9 holds every value in place, so the loop below always
        // shuffles at least once.
        var shuffled = (1..9).toList()
        // Reshuffle until no tile sits in its solved position
        while (shuffled.withIndex().any { (i, v) -> (i + 1) == v }) {
            shuffled = shuffled.shuffled()
        }

        // matchItems is in grid reading order, so idx is the tile's solved position minus one.
        shuffled.forEachIndexed { idx, num ->
            matchItems[idx].orderValue = num
            matchItems[idx].view.text = num.toString()
        }
        selectedItem = null
        binding.infoLabel.text = context.getString(R.string.challenge_order_new_round)
    }

    // endregion Notifications

    companion object {
        private const val ANIMATION_KEY_BACKGROUND = "animator_key_background"
        private const val ANIMATION_KEY_STROKE = "animator_key_stroke"
    }
}
