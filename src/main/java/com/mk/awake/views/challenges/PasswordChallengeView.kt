/*
 * Implements a password challenge view that can either record a new password or check typed input
 * against a stored one, with a reveal of the answer after repeated failures. `challenge()` picks
 * the mode from the Challenge data and review flag, the buttons switch between setup and checking,
 * and the text callbacks react to typing. The flags `passwordSet` (setup in progress) and
 * `ignoreChange` (a reveal is on screen) are shared by every callback and decide which branch
 * runs. Colour feedback goes through `animateColors`, which keeps `_red` as the colour the next
 * animation starts from.
 */
package com.mk.awake.views.challenges

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.theme.withAlpha
import com.mk.awake.R
import com.mk.awake.data.models.Challenge
import com.mk.awake.util.StorageKey
import app.binding.ChallengePasswordBinding
import app.theme.addDebouncedTextWatcher
import app.theme.animateValue
import app.theme.dpToPxFloat
import app.theme.isNightMode
import app.theme.resolveThemeColor
import app.theme.postDelayed

class PasswordChallengeView(context: Context) : LinearLayout(context) {

    private lateinit var binding: ChallengePasswordBinding
    /**
     * Set only by `challenge()`; it decides whether a stored password is revealed instead of
     * checked and whether setup is offered when none exists.
     */
    private var reviewMode = false
    /**
     * True while a new password is being typed, which stops `onTextUpdate` from comparing input
     * against the stored password.
     */
    private var passwordSet = false

    private val _background = context.resolveThemeColor(
        if (isNightMode()) R.attr.colorBackground3 else R.attr.colorBackground2
    )
    private val _highlight = context.resolveThemeColor(R.attr.colorPrimary)
    private val _correct = context.resolveThemeColor(R.attr.colorSignalCorrect)
    private val _wrong = context.resolveThemeColor(R.attr.colorSignalWrong)
    /**
     * Holds the colour the last animation reached, so each new animation starts where the previous
     * one stopped rather than jumping.
     */
    private var _red = _background

    var progressListener: ProgressListener? = null
    var setupListener: ChallengeListener2? = null
    private var password = ""
    /**
     * True while `showPassword` has put text into the field, so that programmatic text is not
     * treated as a guess.
     */
    private var ignoreChange = false
    private var faultCheckCounter = 0
    private var hintCounter = 0

    private val _bg: GradientDrawable
        get() = ContextCompat.getDrawable(context, R.drawable.background_rounded_corner_border)?.mutate() as GradientDrawable

    private val onTextChanged: (String) -> Unit = { after ->
        if (passwordSet && after.isNotEmpty() && !after.isBlank()) {
            binding.saveButton.visibility = View.VISIBLE
        } else if (!ignoreChange) {
            // Reached only when setup is off or the text is empty or blank; in review mode the
            // save button then tracks whether the field has any text.
            if (password.isEmpty() || passwordSet) {
                if (reviewMode) {
                    binding.saveButton.visibility = when {
                        after.isNotEmpty() -> View.VISIBLE
                        else -> View.GONE
                    }
                }
            }
        }
    }

    /**
     * The parameter shadows the stored `password` field, hence the qualified name when comparing
     * below.
     */
    private val onTextUpdate: (String, TextWatcher) -> Unit = { password, _ ->
        if (!ignoreChange && !passwordSet) {
            when {
                password.isEmpty() -> {
                    animateColors(binding.passwordView, _red, _background)
                }

                password == this@PasswordChallengeView.password -> {
                    // A correct entry clears both counters, so the hint sequence restarts on the
                    // next failure run.
                    faultCheckCounter = 0
                    hintCounter = 0
                    animateColors(binding.passwordView, _red, _highlight)
                    if (reviewMode) {
                        Toast.makeText(context, "Successful, you made it!", Toast.LENGTH_LONG)
                            .show()
                    }
                    // Completion is delayed so the highlight colour is visible before the field is
                    // cleared.
                    postDelayed(600L) {
                        progressListener?.onComplete()
                        animateColors(binding.passwordView, _red, _background)
                        binding.passwordView.setText("")
                    }
                }

                else -> {
                    animateColors(binding.passwordView, _red, _wrong)
                    checkIfFaulty()
                }
            }
        }
    }

    init {
        setupViews()
    }

    private fun animateColors(
        view: View,
        startColor: Int,
        endColor: Int,
        duration: Long = 250L
    ) {
        // The fill is set straight to the end colour at alpha 40 on each frame, and only `_red`
        // follows the animated value.
        animateValue(startColor, endColor, duration) { updatedColor ->
            val bg = view.background as GradientDrawable
            bg.setColor(withAlpha(endColor, 40))
            _red = updatedColor
        }
        // The stroke colour animates over 40% of the duration, so the border settles before `_red`
        // does.
        animateValue(startColor, endColor, (duration * 0.4).toLong()) { updatedColor ->
            val bg = view.background as GradientDrawable
            bg.setStroke(dpToPxFloat(1.5f).toInt(), updatedColor)
        }
    }

    // From the tenth wrong attempt on, every further miss reveals one more character of the password.
    private fun checkIfFaulty() {
        faultCheckCounter++
        if (faultCheckCounter >= 10) {
            // For example, with password "abcd", miss 10 shows "a", 11 shows "ab", 12 shows "abc",
            // and miss 13 reaches the length and takes the branch below.
            hintCounter++
            if (hintCounter > 0) {
                if (hintCounter < password.length) {
                    val hint = password.substring(0, hintCounter)
                    binding.showPassword(hint, R.string.your_pattern_help)
                } else {
                    faultCheckCounter = 0
                    hintCounter = 0
                    // Reveals the full password through the show button, then after 1500 ms,
                    // matching that reveal's timeout, counts the challenge as completed.
                    binding.showButton.callOnClick()
                    postDelayed({
                        progressListener?.onComplete()
                        Toast.makeText(context, "Help was necessary...", Toast.LENGTH_LONG).show()
                        binding.infoLabel.text = context.getString(R.string.insert_password)
                        animateColors(binding.passwordView, _red, _background)
                        binding.passwordView.setText("")
                    }, 1500L)
                }
            }
        } else {
            // Fewer than ten misses only flash the error colour and clear the field after 600 ms.
            postDelayed({
                animateColors(binding.passwordView, _red, _background)
                binding.passwordView.setText("")
            }, 600L)
        }
    }

    fun setupViews() {
        orientation = VERTICAL
        binding = ChallengePasswordBinding.inflate(LayoutInflater.from(context))
        binding.passwordView.addDebouncedTextWatcher(onTextChanged, onTextUpdate)
        binding.passwordView.background = _bg
            .apply {
                setColor(withAlpha(_background, 40))
                setStroke(dpToPxFloat(1.5f).toInt(), _background)
            }
        // Strips whitespace from every insertion; combined with the length filter, passwords are
        // at most eight characters with no spaces.
        val filter = InputFilter { source, _, _, _, _, _ ->
            source.toString().filterNot { it.isWhitespace() }
        }
        binding.passwordView.filters = arrayOf(filter, InputFilter.LengthFilter(8))

        binding.saveButton.setOnClickListener {
            if (binding.passwordView.text.toString().isNotEmpty()) {
                // Saving stores the password, reports it to the setup listener under the password
                // key and returns the view to checking mode.
                password = binding.passwordView.text.toString()
                setupListener?.onAvailable(hashMapOf(StorageKey.PASSWORD_DATA.key to password))
                passwordSet = false
                ignoreChange = false
                binding.infoLabel.text = context.getString(R.string.insert_password)
                binding.passwordView.setText("")
                binding.createButton.visibility = View.VISIBLE
                binding.saveButton.visibility = View.GONE
                binding.showButton.visibility = View.VISIBLE
            }
        }

        binding.showButton.setOnClickListener {
            binding.showPassword(password, R.string.your_password)
        }

        binding.createButton.setOnClickListener {
            // Enters setup mode; the field is cleared so the new password starts empty.
            passwordSet = true
            binding.passwordView.setText("")
            binding.createButton.visibility = View.GONE
            binding.showButton.visibility = View.GONE
        }
        addView(binding.root)
    }

    private fun ChallengePasswordBinding.showPassword(password: String, textRes: Int) {
        animateColors(binding.passwordView, _red, _correct)
        binding.infoLabel.text = context.getString(textRes)
        // Set before `setText` so the callbacks ignore the revealed text, and cleared only after
        // the 1500 ms restore.
        ignoreChange = true
        passwordView.setText(password)
        passwordView.isClickable = false
        passwordView.setTextIsSelectable(false)
        showButton.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the layout space so the view does not shift during the
        // reveal.
        createButton.visibility = View.INVISIBLE
        Handler().postDelayed({
            createButton.visibility = View.VISIBLE
            showButton.visibility = View.VISIBLE
            passwordView.setText("")
            infoLabel.text = context.getString(R.string.insert_password)
            animateColors(binding.passwordView, _red, _background)
            passwordView.isClickable = true
            passwordView.setTextIsSelectable(true)
            ignoreChange = false
        }, 1500L)
    }

    fun assignSetupListener(listener: ChallengeListener2) {
        setupListener = listener
    }

    fun challenge(challenge: Challenge, reviewMode: Boolean = false) {
        this.reviewMode = reviewMode

        // `hasPassword` ensures the cast below finds a String.
        if (hasPassword(challenge)) {
            password = challenge.data[StorageKey.PASSWORD_DATA.key] as String
            if (reviewMode) {
                // Review mode shows the stored password instead of asking for it.
                binding.showButton.callOnClick()
            } else {
                binding.apply {
                    infoLabel.text = context.getString(R.string.insert_password)
                    ignoreChange = false
                    showButton.visibility = View.GONE
                    createButton.visibility = View.GONE
                    saveButton.visibility = View.GONE
                }
            }
        } else {
            if (reviewMode) {
                // Without a stored password, review mode starts setup and signals a reset to the
                // listener.
                passwordSet = true
                setupListener?.onReset()
                binding.apply {
                    infoLabel.text = context.getString(R.string.setup_password)
                    passwordView.setText("")
                    createButton.visibility = View.GONE
                    saveButton.visibility = View.GONE
                    showButton.visibility = View.GONE
                }
            } else {
                // Outside review mode there is nothing to check, so the challenge completes at
                // once.
                progressListener?.onComplete()
            }
        }
    }

    companion object {

        /**
         * True only when the password key is present and its value is a String, so a value of any
         * other type counts as no password.
         */
        fun hasPassword(challenge: Challenge): Boolean {
            val data = challenge.data
            return data.containsKey(StorageKey.PASSWORD_DATA.key) &&
                challenge.data[StorageKey.PASSWORD_DATA.key] is String
        }
    }
}
