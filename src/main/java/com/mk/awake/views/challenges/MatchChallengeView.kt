/*
 * Runs a tile-matching memory game on a grid of twelve tiles and reports completion once enough
 * boards are cleared. startNewRound deals six icon ids from challenges, each twice, onto random
 * tiles. A tap goes through matchClickHandler, which reveals the tile and, 600 ms later on the
 * main-thread coroutine scope, compares it with the tile held in currentMatch. Tile colors change
 * through paired fill and stroke animators stored per view id, and cancelAnimators stops these and
 * resets every tile. When all tiles are matched, onMastered either deals a new board or, once
 * masteredCount reaches requiredMatches, calls progressListener.onComplete.
 */
package com.mk.awake.views.challenges

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.ColorUtils
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.mk.awake.R
import com.mk.awake.data.models.Challenge
import com.mk.awake.util.challenges
import app.binding.ChallengeMatchBinding
import app.theme.animateValue
import app.theme.dpToPx
import app.theme.dpToPxFloat
import app.theme.randomStringFromArray
import app.theme.isNightMode
import app.theme.resolveThemeColor
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MatchChallengeView(context: Context) : LinearLayout(context) {

    private lateinit var binding: ChallengeMatchBinding
    /**
     * Number of boards to clear, set by startRound. It is compared with masteredCount by equality
     * after an increment, so a value of 0 or less is never reached and boards keep being dealt.
     */
    private var requiredMatches = 3
    /**
     * When true, onMastered never completes and always deals a new board.
     */
    private var keepSelection = false
    private var matchItems: List<MatchItem> = ArrayList()
    private var masteredCount = 0
    /**
     * First revealed tile of the pending pair, or null when no tile waits for a partner.
     */
    private var currentMatch: MatchItem? = null
    /**
     * True while a second tile is revealed and its comparison is pending; cleared in the reveal
     * callback or on detach.
     */
    private var busy = false
    /**
     * Uses the Main dispatcher so delayed callbacks touch views on the UI thread; SupervisorJob
     * keeps one failing child from cancelling the others.
     */
    private val viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Keys are a prefix plus the tile's view id, so each tile has one fill and one stroke slot,
     * and a newer animation takes over its slot.
     */
    private val animators: MutableMap<String, ValueAnimator?> = mutableMapOf()
    /**
     * Resting tile color; the fill uses it at alpha 40 and the stroke at full strength.
     */
    private val backgroundColor = run {
        isNightMode()
        context.resolveThemeColor(R.attr.colorBackground3)
    }
    private val primaryColor = run {
        isNightMode()
        context.resolveThemeColor(R.attr.colorPrimary)
    }
    private val correctColor = run {
        isNightMode()
        context.resolveThemeColor(R.attr.colorSignalCorrect)
    }
    /**
     * The first tap is remembered in currentMatch at once; the second is compared with it by
     * iconRes after its reveal, then both are either marked matched or hidden again. Until then
     * busy turns away any other tile.
     */
    private val matchClickHandler: (MatchItem) -> Unit = { matchItem ->
        if (!matchItem.matched && !busy) {
            // A second, different tile sets busy and blocks further taps; tapping the pending tile
            // again leaves busy false and only reveals it again.
            if (currentMatch == null) currentMatch = matchItem else busy = currentMatch !== matchItem
            revealItem(matchItem) {
                // Only the second tile's callback finds a different currentMatch; the first tile's
                // own callback takes the else branch and keeps it stored.
                if (currentMatch != null && currentMatch !== matchItem) {
                    busy = false
                    // Example: tiles A and B both hold icon X; B's callback finds equal iconRes
                    // and fades both to correctColor as matched.
                    if (currentMatch!!.iconRes == matchItem.iconRes) {
                        setItemMatched(currentMatch!!)
                        setItemMatched(matchItem)
                        currentMatch = null
                    } else if (currentMatch != null) {
                        clearItem(currentMatch!!)
                        clearItem(matchItem)
                        currentMatch = null
                    }
                } else {
                    currentMatch = matchItem
                }
                // Checked after every reveal, so the last pair triggers onMastered once its
                // callback runs.
                if (matchItems.all { it.matched }) {
                    onMastered()
                }
            }

        }
    }

    var progressListener: ProgressListener? = null

    /**
     * Runs after the property initializers above it, so the theme colors and click handler exist
     * when setupView uses them.
     */
    init {
        setupView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops pending reveal callbacks and onMastered timers so they do not fire on a detached
        // view; busy is cleared so taps work again after reattaching.
        viewScope.coroutineContext.cancelChildren()
        busy = false
    }

    companion object

    /**
     * color is the last animated color and the starting point of the next animation; iconRes stays
     * null until a board is dealt; matched makes the click handler ignore the tile.
     */
    data class MatchItem(
        val view: AppCompatImageView,
        var color: Int,
        var iconRes: Int? = null,
        var matched: Boolean = false
    )

    /**
     * Stops each stored animator, then resets every tile through unmatchItem, which starts fresh
     * fades to backgroundColor and stores them in the map again.
     */
    private fun cancelAnimators() {
        for (animator in animators.values) {
            animator?.removeUpdateListener(null)
            animator?.removeAllListeners()
            animator?.pause()
            animator?.cancel()
            animator?.end()
        }
        for (matchItem in matchItems) {
            unmatchItem(matchItem)
        }
    }

    /**
     * Hides the icon but keeps iconRes, so the tile can be revealed again.
     */
    private fun clearItem(matchItem: MatchItem) {
        matchItem.view.setImageIcon(null)
        startItemAnimators(matchItem, backgroundColor, 250)
    }

    private fun setItemMatched(matchItem: MatchItem) {
        matchItem.matched = true
        startItemAnimators(matchItem, correctColor, 250)
    }

    private fun unmatchItem(matchItem: MatchItem) {
        matchItem.matched = false
        matchItem.view.setImageIcon(null)
        startItemAnimators(matchItem, backgroundColor, 250)
    }

    /**
     * The icon appears at once; delayCallback runs 600 ms later so both tiles of a pair are
     * visible before they are judged.
     */
    private fun revealItem(matchItem: MatchItem, delayCallback: () -> Unit) {
        startItemAnimators(matchItem, primaryColor, 250)
        matchItem.iconRes?.let {
            matchItem.view.setImageResource(it)
        }
        viewScope.launch {
            delay(600)
            delayCallback()
        }
    }

    /**
     * Both animators start from the tile's stored color. The fill callback writes targetColor at
     * alpha 40 and records the animated color in matchItem.color, while the stroke follows the
     * animated color itself.
     */
    private fun startItemAnimators(matchItem: MatchItem, targetColor: Int, duration: Long) {
        val fillAnimator = animateValue(matchItem.color, targetColor, duration) { color ->
            val backgroundDrawable = matchItem.view.background as MaterialShapeDrawable
            val transparentColor: Int = ColorUtils.setAlphaComponent(targetColor, 40)
            backgroundDrawable.fillColor = ColorStateList.valueOf(transparentColor)
            matchItem.color = color
        }
        animators["animator_key_background" + matchItem.view.id] = fillAnimator
        val strokeAnimator = animateValue(matchItem.color, targetColor, duration * 1) { color ->
            val backgroundDrawable = matchItem.view.background as MaterialShapeDrawable
            backgroundDrawable.strokeColor = ColorStateList.valueOf(color)
        }
        animators["animator_key_stroke" + matchItem.view.id] = strokeAnimator
    }

    private fun onTileClicked(matchItem: MatchItem, view: View) {
        matchClickHandler(matchItem)
    }

    /**
     * Resets the board and the board counter but deals no icons; startNewRound does that.
     */
    fun startRound(numberOfMatches: Int = 3, keepProvidedSelection: Boolean = false) {
        cancelAnimators()
        masteredCount = 0
        requiredMatches = numberOfMatches
        keepSelection = keepProvidedSelection
    }

    fun setChallenge(challengeRequirement: Challenge) {
        startRound(challengeRequirement.iterations, false)
    }

    /**
     * Called from init: inflates the binding, wraps the twelve tiles in MatchItems in grid order,
     * gives each a shape background and click listener, and adds the layout to this view.
     */
    fun setupView() {
        orientation = VERTICAL

        binding = ChallengeMatchBinding.inflate(LayoutInflater.from(context))
        matchItems = listOf(
            MatchItem(binding.tileTopLeft, backgroundColor),
            MatchItem(binding.tileTopMid, backgroundColor),
            MatchItem(binding.tileTopRight, backgroundColor),
            MatchItem(binding.tileMidLeft, backgroundColor),
            MatchItem(binding.tileMidMid, backgroundColor),
            MatchItem(binding.tileMidRight, backgroundColor),
            MatchItem(binding.tileBottomLeft, backgroundColor),
            MatchItem(binding.tileBottomMid, backgroundColor),
            MatchItem(binding.tileBottomRight, backgroundColor),
            MatchItem(binding.tileRealBottomLeft, backgroundColor),
            MatchItem(binding.tileRealBottomMid, backgroundColor),
            MatchItem(binding.tileRealBottomRight, backgroundColor)
        )

        // One random corner style is shared by all tiles of this view
        val isCircleCorner = Random().nextBoolean()
        for (matchItem in matchItems) {
            val shapeAppearanceModel = ShapeAppearanceModel().toBuilder()
                .setAllCorners(if (isCircleCorner) CornerFamily.ROUNDED else CornerFamily.CUT, 24.dpToPx().toFloat())
                .build()
            val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)

            val strokeWidth = 1.5f.dpToPxFloat()
            shapeDrawable.setStroke(strokeWidth, backgroundColor)
            val transparentColor: Int = ColorUtils.setAlphaComponent(backgroundColor, 40)
            shapeDrawable.fillColor = ColorStateList.valueOf(transparentColor)

            matchItem.view.background = shapeDrawable
            matchItem.view.setOnClickListener { view -> onTileClicked(matchItem, view) }
        }

        this.addView(binding.root)
    }

    fun notifyComplete() {
        progressListener?.onComplete()
    }

    /**
     * Example with requiredMatches 3 and keepSelection false: after boards one and two a new board
     * is dealt 3 s after the last pair; on board three masteredCount is 3 and onComplete fires
     * after 2 s.
     */
    fun onMastered() {
        masteredCount++
        binding.infoLabel.text = context.randomStringFromArray(R.array.challenge_success_options)
        viewScope.launch {
            delay(2000)
            if (!keepSelection && masteredCount == requiredMatches) {
                notifyComplete()
            } else {
                delay(1000)
                startNewRound()
            }
        }
    }

    fun startNewRound() {
        cancelAnimators()
        // Needs at least six entries in challenges to fill all twelve tiles.
        val challenges = challenges.shuffled().take(6)

        val challengesItems = ArrayList<Int>()
        challengesItems.addAll(challenges)
        challengesItems.addAll(challenges)

        // Shuffling the doubled list puts each id on two random tiles, following the grid order of
        // matchItems.
        for ((index, challengeId) in challengesItems.shuffled().withIndex()) {
            matchItems[index].iconRes = challengeId
        }

        // Drops any half-finished pair from the previous board.
        currentMatch = null
        binding.infoLabel.text = context.getString(R.string.challenge_match_new_round)
    }

    fun restartRound() {
        startNewRound()
    }
}
