package com.mk.awake.views.challenges

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.ChallengeMathBinding
import app.theme.withAlpha
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.mk.awake.R
import com.mk.awake.data.models.Challenge
import com.mk.awake.util.Difficulty
import com.mk.awake.util.VibratorHelper
import app.theme.animateValue
import app.theme.dpToPx
import app.theme.dpToPxFloat
import app.theme.isNightMode
import app.theme.postDelayed
import app.theme.randomStringFromArray
import app.theme.resolveThemeColor
import java.util.Random

/**
 * Math-based "wake up" challenge.
 *
 * This view presents a short arithmetic problem with four answer choices.
 * The user must select the correct answer to progress through a configured
 * number of successful rounds.
 *
 * Supports:
 * - Configurable difficulty
 * - Fixed number of required iterations (non-endless modes)
 * - Endless mode for unlimited rounds
 */
class MathChallengeView(context: Context) : LinearLayout(context) {
    private lateinit var binding: ChallengeMathBinding
    var progressListener: ChallengeCallbacks? = null

    private var mistakes = 0
    private var solved = 0
    /**
     * True while feedback or a transition is running, so extra taps are ignored until onNewRound
     * finishes filling the tiles.
     */
    private var locked = false
    private var endless = false
    /**
     * Keyed by the tile's view id so a click can be resolved from the view alone. A mutableMapOf
     * keeps insertion order, so onNewRound fills tiles in the order buildLayout adds them.
     */
    private val tiles = mutableMapOf<Int, MathTile>()

    private var iterations = 3

    /**
     * Difficulty used to generate math problems.
     * Default is NORMAL.
     */
    private var difficulty = Difficulty.NORMAL
    /** Tile representing an answer option. */
    data class MathTile(
        val view: TextView,
        var solution: Boolean = false,
        var color: Int,
    )

    // Theme colors resolved once
    private val backgroundColor =
        context.resolveThemeColor(
            if (isNightMode()) R.attr.colorBackground3 else R.attr.colorBackground2,
        )
    private val primaryColor =
        context.resolveThemeColor(
            if (isNightMode()) R.attr.colorPrimary else R.attr.colorPrimary,
        )
    private val correctColor =
        context.resolveThemeColor(
            if (isNightMode()) R.attr.colorSignalCorrect else R.attr.colorSignalCorrect,
        )
    private val wrongColor =
        context.resolveThemeColor(
            if (isNightMode()) R.attr.colorSignalWrong else R.attr.colorSignalWrong,
        )

    /**
     * One listener serves all four tiles, which are told apart by view id.
     */
    private val onTileClick = OnClickListener { view -> handleTileClick(view) }

    init {
        buildLayout()
    }

    companion object {
        private const val SHAPE_DRAWABLE_CORNER_SIZE = 24
        private const val SHAPE_DRAWABLE_STROKE_WIDTH = 1.5f
        private const val BACKGROUND_ALPHA = 40
    }

    private fun animateTile(
        tile: MathTile,
        color: Int,
    ) {
        // The fill jumps straight to the target colour while only the stroke animates. tile.color
        // keeps the last animated value so the next animation starts from the visible colour.
        animateValue(
            tile.color,
            color,
        ) { value ->
            val shapeDrawable = tile.view.background as MaterialShapeDrawable
            shapeDrawable.fillColor = ColorStateList.valueOf(withAlpha(color, BACKGROUND_ALPHA))
            shapeDrawable.setStroke(SHAPE_DRAWABLE_STROKE_WIDTH.dpToPxFloat(), value)
            tile.color = value
        }
    }

    private fun onCorrectAnswer(solvedIndex: Int) {
        locked = true
        val tile = tiles[solvedIndex]
        tile?.let { animateTile(it, primaryColor) }

        binding.infoLabel.text =
            context.randomStringFromArray(R.array.challenge_correct_options)

        // A shorter pulse than the one used for a wrong answer.
        VibratorHelper.vibrateOneShot(40)
    }

    private fun handleTileClick(view: View) {
        if (locked) return

        val tile = tiles[view.id]
        val isCorrect = tile?.solution == true
        val clickedIndex = view.id

        if (isCorrect) {
            onCorrectAnswer(clickedIndex)
            afterCorrectAnswer()
        } else {
            onWrongAnswer(clickedIndex)

            // This timing adds to the 1000 ms in nextRoundAfterMistake, so a new round appears
            // about 2000 ms after a wrong tap. The correct tile is revealed at 300 ms.
            postDelayed({
                nextRoundAfterMistake()
            }, 1000)
        }
    }

    private fun onWrongAnswer(clickedIndex: Int) {
        locked = true
        binding.infoLabel.text =
            context.randomStringFromArray(R.array.challenge_wrong_options)

        VibratorHelper.vibrateOneShot(250)

        tiles[clickedIndex]?.let { tile ->
            animateTile(tile, wrongColor)
        }

        // The correct tile is highlighted after the wrong tile's animation has started, so the two
        // colour changes appear in sequence.
        postDelayed({ showCorrectTile() }, 300)
    }

    private fun showCorrectTile() {
        // first throws if no tile is marked, which is the case before the first onNewRound.
        tiles.values.first { it.solution }.also { tile ->
            animateTile(tile, correctColor)
        }
    }

    private fun resetTileColors() {
        tiles.entries.forEach { (_, tile) ->
            animateTile(tile, backgroundColor)
        }
    }

    /**
     * Applies the difficulty and iterations of the given challenge.
     */
    fun setChallenge(challengeRequirement: Challenge) {
        configure(
            level = challengeRequirement.level,
            iterations = challengeRequirement.iterations,
        )
    }

    /**
     * Configure the math challenge.
     *
     * @param level Difficulty used to generate math problems. Defaults to NORMAL.
     * @param iterations Number of successful rounds required to complete the challenge.
     *                   This value is ignored when [endless] is true.
     * @param endless If true, the challenge never completes automatically and generates
     *                rounds indefinitely.
     */
    fun configure(
        level: Difficulty? = Difficulty.NORMAL,
        iterations: Int = 3,
        endless: Boolean = false,
    ) {
        this.iterations = iterations
        // A null level falls back to NORMAL. Both values are read when the next problem is
        // generated, so configure affects only rounds started after it.
        this.difficulty = level ?: Difficulty.NORMAL

        this.endless = endless
    }

    /**
     * Builds and wires the challenge UI once during initialization.
     * All subsequent rounds mutate text and state only.
     */
    fun buildLayout() {
        orientation = VERTICAL
        // Inflated without a parent and attached by the addView at the end of this method.
        binding = ChallengeMathBinding.inflate(LayoutInflater.from(context))

        // Init default colors for TextViews
        tiles[R.id.tileTopLeft] =
            MathTile(
                binding.tileTopLeft,
                solution = false,
                color = backgroundColor,
            )
        tiles[R.id.tileTopRight] =
            MathTile(
                binding.tileTopRight,
                solution = false,
                color = backgroundColor,
            )
        tiles[R.id.tileBottomLeft] =
            MathTile(
                binding.tileBottomLeft,
                solution = false,
                color = backgroundColor,
            )
        tiles[R.id.tileBottomRight] =
            MathTile(
                binding.tileBottomRight,
                solution = false,
                color = backgroundColor,
            )

        // Install click listeners for TextViews
        val side = Random().nextBoolean()

        tiles.forEach { (_, tile: MathTile) ->
            tile.view.setOnClickListener(onTileClick)

            // Shape appearance
            val shapeAppearanceModel =
                ShapeAppearanceModel()
                    .toBuilder()
                    .setAllCorners(
                        if (side) CornerFamily.ROUNDED else CornerFamily.CUT,
                        SHAPE_DRAWABLE_CORNER_SIZE.dpToPx().toFloat(),
                    )
                    .build()

            val shapeDrawable =
                MaterialShapeDrawable(shapeAppearanceModel).apply {
                    setStroke(SHAPE_DRAWABLE_STROKE_WIDTH.dpToPxFloat(), backgroundColor)
                    fillColor = ColorStateList.valueOf(withAlpha(backgroundColor, BACKGROUND_ALPHA))
                }

            tile.view.background = shapeDrawable
        }

        // Math problem text view
        val shapeAppearanceModel =
            ShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(
                    if (side) CornerFamily.ROUNDED else CornerFamily.CUT,
                    SHAPE_DRAWABLE_CORNER_SIZE.dpToPx().toFloat(),
                )
                .build()

        val shapeDrawableMathProblem =
            MaterialShapeDrawable(shapeAppearanceModel).apply {
                setStroke(SHAPE_DRAWABLE_STROKE_WIDTH.dpToPxFloat(), primaryColor)
                fillColor = ColorStateList.valueOf(withAlpha(primaryColor, BACKGROUND_ALPHA))
            }

        binding.tileMathProblem.background = shapeDrawableMathProblem

        addView(binding.root)
    }

    /**
     * Called after an incorrect answer.
     * Increments mistakes and starts a new round after a delay.
     */
    fun nextRoundAfterMistake() {
        mistakes++

        postDelayed(1000) {
            onNewRound()
        }
    }

    /**
     * Finishes the challenge and signals success to the host via
     * [ChallengeCallbacks.onConfirm].
     */
    fun completeChallenge() {
        progressListener?.onConfirm()
    }

    /**
     * Called after a correct answer.
     * Completes the challenge when the required number of iterations is reached,
     * or starts the next round otherwise or if endless mode is enabled.
     */
    fun afterCorrectAnswer() {
        solved++

        if (endless || solved != iterations) {
            postDelayed(1000) {
                onNewRound()
            }
        } else {
            completeChallenge()
        }
    }

    /**
     * Generates and displays a new math problem with four answer options.
     * Exactly one option is marked as the solution.
     */
    fun onNewRound() {
        // Clicks stay blocked while tiles are reset and refilled. The lock is released only at the
        // end of this method.
        locked = true

        resetTileColors()

        // Generate math problem
        val mathProblemGenerator = MathProblemGenerator(difficulty)
        binding.tileMathProblem.text = mathProblemGenerator.problemText

        // Generate answers
        val answers = mathProblemGenerator.choices
        val answerText = mathProblemGenerator.answerText

        // The correct answer joins the generated choices before shuffling, so its tile position is
        // random. With three choices this gives the four tiles one answer each.
        answers.add(answerText)
        answers.shuffle()

        var i = 0

        // Index i follows map insertion order. If there are fewer than four answers, getOrNull
        // leaves the remaining tiles with null text and no solution.
        tiles.forEach { (_, tile) ->
            val answer = answers.getOrNull(i)
            // Marks tiles by text equality, so showCorrectTile depends on onNewRound having marked
            // exactly one tile.
            tile.solution = answer == answerText

            tile.view.text = answer

            i++
        }

        binding.infoLabel.text = context.getString(R.string.math_calculate_input)

        locked = false
    }

    /**
     * Starts a fresh round.
     */
    fun restart() {
        onNewRound()
    }
}
