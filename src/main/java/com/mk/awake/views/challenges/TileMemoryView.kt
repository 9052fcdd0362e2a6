/*
 * Runs a tile memory challenge on a 3x3 grid. startRound picks distinct tiles, flashes them in
 * order using chained postDelayed timers, then unlocks input. Each tap is checked against
 * sequence[position]: a correct tap advances position and, once the sequence is complete, endRound
 * either reports completion through progressListener or schedules another round. A wrong tap locks
 * input, shows the expected tile and restarts the round after a second. configure or setChallenge
 * sets the length and timing that startRound reads, so it should run before a round starts.
 */
package com.mk.awake.views.challenges

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.ChallengeTilesBinding
import app.theme.withAlpha
import app.theme.animateValue
import app.theme.dpToPx
import app.theme.dpToPxFloat
import app.theme.postDelayed
import app.theme.randomStringFromArray
import app.theme.isNightMode
import app.theme.resolveThemeColor
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.mk.awake.R
import com.mk.awake.data.models.Challenge
import com.mk.awake.util.Difficulty
import com.mk.awake.util.VibratorHelper
import java.util.Random

class TileMemoryView(context: Context) : LinearLayout(context) {
	/**
	 * Colors are resolved from the theme once, when the view is constructed, and are reused for
	 * every animation afterwards.
	 */
	private val tileColor: Int = run { isNightMode(); context.resolveThemeColor(R.attr.colorBackground3) }
	private val highlightColor: Int = run { isNightMode(); context.resolveThemeColor(R.attr.colorPrimary) }
	private val correctColor: Int = run { isNightMode(); context.resolveThemeColor(R.attr.colorSignalCorrect) }
	private val wrongColor: Int = run { isNightMode(); context.resolveThemeColor(R.attr.colorSignalWrong) }
	private var continuous: Boolean = false
	private lateinit var binding: ChallengeTilesBinding
	var progressListener: ProgressListener? = null
	private var position: Int = 0
	private var wrongCount: Int = 0
	private var roundCount: Int = 0
	private var inputLocked = false
	/**
	 * Holds the id of the last accepted tap, so a second tap on the same tile is ignored.
	 * startRound resets it to 0 so any first tap is accepted.
	 */
	private var lastTileId = 0
	private var totalRounds: Int = 3
	private var difficulty: Difficulty = Difficulty.NORMAL
	private var sequenceLength: Int = 5
	private var baseDuration: Long = 1400L
	private val tileClickListener = OnClickListener {
		v: View -> onTileClicked(v)
	}
	/**
	 * Keys combine a prefix with a tile id, so starting a new animation on a tile replaces that
	 * tile's entry. cancelAnimations can only reach the latest animator for each key.
	 */
	private val animators = mutableMapOf<String, ValueAnimator?>()
	private val sequence = mutableListOf<Int>()
	private var tiles: MutableMap<Int, Tile> = mutableMapOf()

	init {
		initViews()
	}

	/**
	 * Pairs a tile view with the color it is currently animating through. Equality and hashing use
	 * both the view and that color.
	 */
	class Tile {
		private var color: Int = 0

		private val view: View

		constructor(view: View, color: Int) {
			this.view = view
			this.color = color
		}

		fun getColor() = color

		fun getView() = view

		fun setColor(color: Int) {
			this.color = color
		}

		override fun equals(other: Any?) = when {
			this === other -> true
			other !is Tile -> false
			view != other.view -> false
			color != other.color -> false
			else -> true
		}

		override fun hashCode() = this.view.hashCode() * 31 + this.color

		override fun toString() = "Tile(view=${this.view}, color=${this.color})"
	}

	/**
	 * A tap is dropped while the sequence is playing or a wrong tap is being shown, after the
	 * sequence is already complete, or when it repeats the previous tile.
	 */
	private fun onTileClicked(targetView: View) {
		when {
			inputLocked -> { }
			position >= sequence.size -> { }
			lastTileId == targetView.id -> { }
			else -> {
				lastTileId = targetView.id
				if (targetView.id == sequence[position]) {
					onCorrectTap(targetView.id)
					// onCorrectTap has already advanced position. With length 5, the fifth correct
					// tap moves position from 4 to 5, which equals sequence.size, so the round
					// ends and the guard above ignores any further taps.
					if (position == sequence.size) endRound()
				}
				else { onWrongTap(targetView.id); startRoundDelayed() }
			}
		}
	}

	/**
	 * A wrong tap leaves position unchanged, so highlightCurrentTile marks the tile that was
	 * expected. It does this 300 ms later, after the 250 ms red animation.
	 */
	private fun onWrongTap(targetView: Int) {
		inputLocked = true
		binding.infoLabel.text = context.randomStringFromArray(R.array.challenge_wrong_options)
		VibratorHelper.vibrateOneShot(250L)
		tiles[targetView]?.also { it.animateTile(wrongColor, 250L) }
		postDelayed({ highlightCurrentTile() }, 300L)
		wrongCount++
	}

	private fun onCorrectTap(targetView: Int) {
		this.position++
		tiles[targetView]?.also { it.animateTile(highlightColor, 250L) }
		binding.infoLabel.text = context.randomStringFromArray(R.array.challenge_correct_options)
		VibratorHelper.vibrateOneShot(40L)
	}

	/**
	 * Stops every stored animator and then fades all tiles back to tileColor over 250 ms, which
	 * stores a fresh animator for each tile.
	 */
	private fun cancelAnimations() {
		animators.forEach { (_, animator) ->
			animator?.removeUpdateListener(null)
			animator?.removeAllListeners()
			animator?.pause()
			animator?.cancel()
			animator?.end()
		}
		tiles.forEach { (_, tile) ->
			tile.animateTile(tileColor, duration = 250L)
		}
	}

	private val gradientDrawable: GradientDrawable
		get() = ContextCompat.getDrawable(context, R.drawable.background_rounded_corner_border) as GradientDrawable

	/**
	 * For example, NORMAL (1400) gives 700 ms here and 400 ms for tileDisappearDuration. EXPERT
	 * (400) gives 200 ms and 114 ms.
	 */
	private val tileAppearDuration: Long
		get() = (baseDuration / 2.0).toLong()

	private val tileDisappearDuration: Long
		get() = (baseDuration / 3.5).toLong()

	private fun applyDifficultyLength(level: Difficulty) {
		sequenceLength = when (level) {
			Difficulty.EASY -> 4
			Difficulty.NORMAL -> 5
			Difficulty.HARD -> 7
			Difficulty.EXPERT -> 9
		}
	}

	private fun applyDifficultyDuration(level: Difficulty) {
		baseDuration = when (level) {
			Difficulty.EASY -> 1800L
			Difficulty.NORMAL -> 1400L
			Difficulty.HARD -> 800L
			Difficulty.EXPERT -> 400L
		}
	}

	// The fill is set to the target color right away while the stored color and the stroke animate
	private fun Tile.animateTile(color: Int, duration: Long) {
		// Both animators start from the tile's stored color at call time, and the background
		// animator keeps that stored color updated as it runs.
		animators["animator_key_background" + getView().id] = animateValue(getColor(), color, duration) { value ->
			(getView().background as MaterialShapeDrawable).setFillColor(ColorStateList.valueOf(color.withAlpha(40)))
			setColor(value)
		}
		animators["animator_key_stroke" + getView().id] = animateValue(getColor(), color, duration * 1) { value ->
			(getView().background as MaterialShapeDrawable).setStrokeColor(ColorStateList.valueOf(value))
		}
	}

	/**
	 * A null level falls back to NORMAL. Any animation still running is stopped before the new
	 * timing applies.
	 */
	fun configure(level: Difficulty? = Difficulty.NORMAL, rounds: Int = 3, continuous: Boolean = false) {
		cancelAnimations()
		this.totalRounds = rounds
		this.difficulty = level ?: Difficulty.NORMAL
		this.continuous = continuous
		applyDifficultyDuration(difficulty)
		applyDifficultyLength(difficulty)
	}

	fun initViews() {
		orientation = LinearLayout.VERTICAL
		binding = ChallengeTilesBinding.inflate(LayoutInflater.from(context))
		this.tiles.apply {
			put(R.id.tileTopLeft, Tile(this@TileMemoryView.binding.tileTopLeft, tileColor))
			put(R.id.tileTopMid, Tile(this@TileMemoryView.binding.tileTopMid, tileColor))
			put(R.id.tileTopRight, Tile(this@TileMemoryView.binding.tileTopRight, tileColor))
			put(R.id.tileMidLeft, Tile(this@TileMemoryView.binding.tileMidLeft, tileColor))
			put(R.id.tileMidMid, Tile(this@TileMemoryView.binding.tileMidMid, tileColor))
			put(R.id.tileMidRight, Tile(this@TileMemoryView.binding.tileMidRight, tileColor))
			put(R.id.tileBottomLeft, Tile(this@TileMemoryView.binding.tileBottomLeft, tileColor))
			put(R.id.tileBottomMid, Tile(this@TileMemoryView.binding.tileBottomMid, tileColor))
			put(R.id.tileBottomRight, Tile(this@TileMemoryView.binding.tileBottomRight, tileColor))
		}
		// The corner family of all tiles is picked at random
		val randomBoolean = Random().nextBoolean()
		for (tile in this.tiles) {
			tile.value.getView().background = with(ShapeAppearanceModel().toBuilder()) {
				// Corner family 0 is rounded and 1 is cut, both with a 24 dp size.
				setAllCorners(if (randomBoolean) 0 else 1, 24.dpToPx().toFloat())
				MaterialShapeDrawable(this.build()).also { mtd ->
					mtd.setStroke(1.5f.dpToPxFloat(), tileColor)
					mtd.setFillColor(ColorStateList.valueOf(tileColor.withAlpha(40)))
				}
			}
			tile.value.getView().setOnClickListener(tileClickListener)
		}
		addView(this.binding.root)
	}

	/**
	 * Only level and iterations are passed on, so continuous mode stays off.
	 */
	fun setChallenge(challengeRequirement: Challenge) {
		configure(
			challengeRequirement.level,
			challengeRequirement.iterations
		)
	}

	fun startRoundDelayed() {
		postDelayed(1000L) { startRound() }
	}

	fun finish() {
		progressListener?.onComplete()
	}

	/**
	 * After a 3 s pause, the round whose count equals totalRounds finishes when not in continuous
	 * mode; with totalRounds 3, the third completed round calls finish. Otherwise the tiles
	 * outside the sequence fade back and another round starts 1 s later.
	 */
	fun endRound() {
		roundCount++
		postDelayed({
			when {
				!continuous && roundCount == totalRounds -> finish()
				else -> {
					tiles.keys.toList().forEach { tileId ->
						if (!sequence.contains(tileId)) tiles[tileId]?.also { it.animateTile(tileColor, duration = 250L) }
					}
					postDelayed(1000L) { startRound() }
				}
			}
		}, 3000L)
	}

	private fun highlightCurrentTile() {
		tiles[sequence[position]]?.also { it.animateTile(correctColor, 250L) }
	}

	/**
	 * Timing example for NORMAL, length 5: flashes start at 300, 1700, 3100, 4500 and 5900 ms.
	 * totalDelay ends at 7300, so input unlocks at 7600 ms.
	 */
	fun startRound() {
		cancelAnimations()
		lastTileId = 0
		inputLocked = true
		val maxPositions = tiles.size
		val ground = mutableListOf<Int>()
		sequence.clear()
		this.position = 0
		binding.infoLabel.text = context.getString(R.string.challenge_tiles_new_round)
		// Pick distinct tiles for the sequence
		repeat(this.sequenceLength) {
			// Rejection sampling draws indexes until one maps to an unused tile. Indexes follow
			// the insertion order of the tiles map. EXPERT's length of 9 uses all nine tiles, and
			// a length above the tile count would never leave this loop.
			var random = Random()
			var next: Int
			do {
				next = random.nextInt(maxPositions)
				random = Random()
			} while (sequence.contains(tiles.keys.toList()[next]))
			ground.add(next + 1)
			sequence.add(tiles.keys.toList()[next])
		}
		var totalDelay = 300L
		// This loop variable holds a tile id, not the position field. Each tile fades to
		// highlightColor and starts fading back after tileDisappearDuration, which is shorter than
		// the appear animation.
		for (position in sequence) {
			postDelayed(totalDelay) {
				val view = tiles[position]
				view?.also { it.animateTile(highlightColor, tileAppearDuration) }
				postDelayed({ view?.also { it.animateTile(tileColor, tileAppearDuration) } }, tileDisappearDuration)
			}
			totalDelay += baseDuration
		}
		postDelayed(totalDelay + 300L) {
			inputLocked = false
			binding.infoLabel.text = context.getString(R.string.challenge_tiles_input_waiting)
		}
		this.position = 0
	}

	/**
	 * roundCount is not reset, so a restarted round still counts toward totalRounds.
	 */
	fun restart() {
		startRound()
	}

	companion object
}
