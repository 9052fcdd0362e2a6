/*
 * A vertical LinearLayout holding a 3x3 pattern lock that either lets the user create and view a
 * stored pattern (setup mode) or asks the user to redraw it as a challenge. applyChallengeData
 * parses the stored "row,column" string into the pattern field and sets labels and buttons; the
 * lock listener's onComplete then either saves a newly drawn pattern and hands it to the setup
 * listener, or compares the drawing with the stored one. A match calls the progress listener's
 * onConfirm; misses feed showHelpStep, which reveals the pattern dot by dot. The flags and
 * counters below are shared by the listener, both buttons and the help logic.
 */
package com.mk.awake.views.challenges;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.binding.ChallengePatternBinding;
import app.theme.ColorExtensionsKt;
import logging.AppLogger;
import app.theme.AndroidUtilsKt;
import app.theme.ThemeHelperKt;
import app.theme.ViewExtensions;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.mk.awake.R;
import com.mk.awake.data.models.Challenge;
import com.mk.awake.util.StorageKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class PatternChallengeView extends LinearLayout {

    public static final Companion Companion = new Companion();

    private final int normalColor;
    private final int correctColor;
    private final int wrongColor;

    /**
     * Stored pattern; empty means none is loaded, and then onComplete ignores drawings outside
     * creating mode.
     */
    private List<PatternLockView.Dot> pattern = new ArrayList<>();
    private ChallengePatternBinding binding;
    private boolean setupMode;
    /**
     * True while the next completed drawing is to be saved as the new pattern instead of checked.
     */
    private boolean creating;
    /**
     * True while the label shows the pattern rather than the draw prompt; the first stroke
     * afterwards resets the label and clears the flag.
     */
    private boolean patternReady;
    /**
     * wrongAttempts counts misses since the last success or full reveal; helpIndex is how many
     * dots of help are currently shown.
     */
    private int wrongAttempts;
    private int helpIndex;

    private ChallengeCallbacks progressListener;
    private ChallengeListener2 setupListener;

    public PatternChallengeView(Context context) {
        super(context);
        ThemeHelperKt.isNightMode$default(false, 1, null);
        // Colours are resolved before initView, which hands them to the lock view; the listener
        // field is already set because field initialisers run before this body.
        normalColor = ThemeHelperKt.resolveThemeColor(getContext(), android.R.attr.textColorPrimary);
        ThemeHelperKt.isNightMode$default(false, 1, null);
        correctColor = ColorExtensionsKt.withAlpha(ThemeHelperKt.resolveThemeColor(getContext(), R.attr.colorPrimary), 40);
        ThemeHelperKt.isNightMode$default(false, 1, null);
        wrongColor = ThemeHelperKt.resolveThemeColor(getContext(), R.attr.colorSignalWrong);
        initView();
    }

    public void clearPattern() {
        binding.patternView.clearPattern();
    }

    /**
     * Static accessor so ClearPatternAction, a separate class, can reach the private binding.
     */
    public static final ChallengePatternBinding getBinding(PatternChallengeView view) {
        return view.binding;
    }

    //----------------------------------------------------------------------------------------------
    // Listeners
    //----------------------------------------------------------------------------------------------

    private final PatternLockViewListener listener = new PatternLockViewListener() {
        @Override
        public void onCleared() {
        }

        // Three cases: in creating mode save the drawing; with a stored pattern verify it; with no
        // stored pattern and not creating, do nothing.
        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            if (creating) {
                // A separate copy is kept so the stored pattern does not share the list the lock
                // view passed in.
                PatternChallengeView.this.pattern = CollectionsKt.toList(pattern);
                ChallengeListener2 syncListener = getSetupListener();
                if (syncListener != null) {
                    // Encoded from the lock view's current pattern, which is why this runs before
                    // clearPattern below; the setup listener receives a one-entry map keyed by the
                    // pattern storage key.
                    syncListener.onAvailable(MapsKt.<String, Object>hashMapOf(
                        TuplesKt.to(StorageKey.PATTERN_PATH.getKey(), patternToString(binding.patternView.getPattern()))
                    ));
                }

                binding.patternView.clearPattern();
                binding.showButton.setVisibility(GONE);
                binding.createButton.setVisibility(VISIBLE);

                binding.infoLabel.setText(getContext().getString(R.string.your_pattern));
                binding.patternView.setPattern(1, PatternChallengeView.this.pattern);

                // Marks the shown pattern so the next stroke restores the draw prompt, and leaves
                // creating mode so later drawings are verified.
                patternReady = true;
                creating = false;
            } else if (!PatternChallengeView.this.pattern.isEmpty()) {
                // List.equals compares dot by dot in order, so the same dots drawn in another
                // order, or a longer or shorter path, count as a miss.
                if (PatternChallengeView.this.pattern.equals(pattern)) {
                    wrongAttempts = 0;
                    helpIndex = 0;

                    if (progressListener != null) {
                        progressListener.onConfirm();
                    }

                    // Clearing is delayed by one second instead of done at once, so the correct
                    // drawing stays on screen briefly.
                    AndroidUtilsKt.postDelayed(1000L, new ClearPatternAction(PatternChallengeView.this));
                    if (setupMode) {
                        Toast.makeText(getContext(), "Successful, you made it!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    binding.patternView.clearPattern();
                    showHelpStep();

                    if (setupMode) {
                        binding.showButton.setVisibility(VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {
            // Runs on the first stroke after a pattern or a help step was displayed; the flag
            // makes the label switch happen once.
            if (patternReady) {
                binding.infoLabel.setText(getContext().getString(R.string.draw_pattern));
                patternReady = false;
            }
        }

        @Override
        public void onStarted() {
            AppLogger.INSTANCE.log("onStarted() - ");
            // In setup mode with a stored pattern, starting to draw offers the button that shows
            // the pattern again.
            if (setupMode && !pattern.isEmpty()) {
                binding.showButton.setVisibility(VISIBLE);
            }
        }
    };

    //----------------------------------------------------------------------------------------------
    // Logic
    //----------------------------------------------------------------------------------------------

    public static final class Companion {

        private Companion() {
        }

        /**
         * False when the key is missing, maps to null, holds a non-String value or an empty one.
         */
        public static boolean isPatternChallenge(Challenge challenge) {
            return challenge.getData().containsKey(StorageKey.PATTERN_PATH.getKey()) &&
                challenge.getData().get(StorageKey.PATTERN_PATH.getKey()) instanceof String &&
                !"".equals(challenge.getData().get(StorageKey.PATTERN_PATH.getKey()));
        }

        /**
         * Unlike isPatternChallenge this accepts an empty string; it only checks that the key maps
         * to a String.
         */
        public boolean hasPatternData(HashMap<String, Object> challengeData) {
            return challengeData.containsKey(StorageKey.PATTERN_PATH.getKey()) &&
                challengeData.get(StorageKey.PATTERN_PATH.getKey()) instanceof String;
        }
    }

    //----------------------------------------------------------------------------------------------
    // Data
    //----------------------------------------------------------------------------------------------

    /**
     * Convert string data ("row,column" entries separated by ".") into list of PatternLockView.Dot
     */
    private List<PatternLockView.Dot> parsePattern(String patternString) {
        // Splits on "." into entries and each entry on "," into row and column, e.g. "0,0.1,1.2,2"
        // gives three dots on the diagonal. A non-number throws NumberFormatException and an entry
        // without a comma fails on get(1); an empty string splits into one empty entry, so callers
        // check for it first.
        List<PatternLockView.Dot> result = new ArrayList<>();

        for (String entry : StringsKt.split(patternString, new String[]{"."}, false, 0)) {
            PatternLockView.Dot dot = PatternLockView.Dot.of(
                Integer.parseInt(StringsKt.split(entry, new String[]{","}, false, 0).get(0)),
                Integer.parseInt(StringsKt.split(entry, new String[]{","}, false, 0).get(1))
            );
            result.add(dot);
        }
        return result;
    }

    /**
     * Convert list of PatternLockView.Dot to string
     */
    private String patternToString(List<? extends PatternLockView.Dot> pattern) {
        // Inverse of parsePattern: dots joined with "." and no prefix or postfix, e.g. dots
        // (0,0),(1,1) become "0,0.1,1"; the limit of -1 means no truncation, so the "..." marker
        // is not added.
        return CollectionsKt.joinToString(
            pattern,
            ".",
            "", "", -1, "...",
            DotToStringMapper.INSTANCE
        );
    }

    //----------------------------------------------------------------------------------------------
    // Help
    //----------------------------------------------------------------------------------------------

    // After ten wrong attempts every further wrong attempt reveals one more dot of the pattern
    private void showHelpStep() {
        // Misses one to nine only count. From the tenth on, each miss raises helpIndex by one: for
        // a four-dot pattern, misses 10, 11 and 12 show one, two and three dots.
        wrongAttempts++;
        if (wrongAttempts < 10) return;

        helpIndex++;

        if (helpIndex <= 0) return;

        // When helpIndex reaches the pattern size, e.g. the 13th miss for four dots, the whole
        // pattern is shown, input is locked and the counters reset; this is only called with a
        // non-empty pattern.
        if (helpIndex >= pattern.size()) {
            wrongAttempts = 0;
            helpIndex = 0;

            binding.patternView.setInputEnabled(false);
            binding.patternView.setPattern(1, pattern);
            binding.infoLabel.setText(getContext().getString(R.string.your_pattern));

            PatternChallengeView view = this;

            // Delay scales with length, 700 ms per dot, so four dots wait 2800 ms; then onConfirm
            // is called as on a correct drawing, and input and the draw prompt are restored.
            postDelayed(() -> {
                if (view.progressListener != null) {
                    view.progressListener.onConfirm();
                }

                view.binding.patternView.clearPattern();
                view.binding.patternView.setInputEnabled(true);
                Toast.makeText(view.getContext(), "Help was necessary...", Toast.LENGTH_LONG).show();
                view.binding.infoLabel.setText(view.getContext().getString(R.string.draw_pattern));
            }, pattern.size() * 700L);

        } else {
            // helpIndex is below pattern.size() here, so subList stays in range; patternReady
            // makes the next stroke restore the draw prompt.
            binding.patternView.setPattern(1, pattern.subList(0, helpIndex));
            binding.infoLabel.setText(getContext().getString(R.string.your_pattern_help));
            patternReady = true;
        }
    }

    //----------------------------------------------------------------------------------------------
    // Setup
    //----------------------------------------------------------------------------------------------

    public void loadChallenge(Challenge challengeRequirement) {
        // Challenge use, so setup mode is off.
        applyChallengeData(false, challengeRequirement.getData());
    }

    /**
     * Load data into binding components
     */
    public void applyChallengeData(boolean isSetupMode, HashMap<String, Object> challengeData) {
        setupMode = isSetupMode;

        String patternString = (String) challengeData.get(StorageKey.PATTERN_PATH.getKey());
        boolean hasPatternData = Companion.hasPatternData(challengeData);

        // Missing or empty data leads here: setup mode switches to creating a pattern, while a
        // challenge with nothing to check confirms at once through onConfirm.
        if (!hasPatternData || patternString == null || patternString.isEmpty() || (parsePattern(patternString) == null ||
                parsePattern(patternString).isEmpty())) {
            if (isSetupMode) {
                if (setupListener != null) {
                    setupListener.onReset();
                }

                binding.patternView.clearPattern();
                binding.infoLabel.setText(getContext().getString(R.string.create_pattern));
                binding.createButton.setVisibility(GONE);
                binding.showButton.setVisibility(GONE);
                creating = true;
            } else if (progressListener != null) {
                progressListener.onConfirm();
            }
        } else {
            pattern = parsePattern(patternString);
            binding.patternView.setPattern(0, pattern);

            if (isSetupMode) {
                binding.infoLabel.setText(getContext().getString(R.string.your_pattern));
                // View.post queues this on the UI thread, so the second setPattern and the
                // patternReady flag take effect after this method returns.
                binding.patternView.post(() -> {
                    binding.patternView.setPattern(1, pattern);
                    patternReady = true;
                });
                binding.showButton.setVisibility(GONE);
            } else {
                binding.infoLabel.setText(getContext().getString(R.string.draw_pattern));
                binding.showButton.setVisibility(GONE);
                binding.createButton.setVisibility(GONE);
            }
        }
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflated without a parent and attached with addView at the end, after the lock view and
        // buttons are configured.
        binding = ChallengePatternBinding.inflate(LayoutInflater.from(getContext()));
        PatternLockView patternView = binding.patternView;

        patternView.setTactileFeedbackEnabled(true);
        // A 3x3 grid, so row and column indexes run from 0 to 2.
        patternView.setDotCount(3);
        patternView.setDotNormalSize(ViewExtensions.dpToPx(12));
        patternView.setDotSelectedSize(ViewExtensions.dpToPx(18));
        patternView.setPathWidth(ViewExtensions.dpToPx(6));
        patternView.setAspectRatioEnabled(false);
        patternView.setAspectRatio(2);
        patternView.setNormalStateColor(normalColor);
        patternView.setCorrectStateColor(correctColor);
        patternView.setWrongStateColor(wrongColor);
        patternView.setDotAnimationDuration(150);
        patternView.setPathEndAnimationDuration(100);

        // Add listener
        patternView.addPatternLockListener(listener);

        // Show reveals the stored pattern and hides itself; patternReady makes the next stroke
        // restore the draw prompt.
        binding.showButton.setOnClickListener(view -> {
            binding.infoLabel.setText(patternView.getContext().getString(R.string.your_pattern));
            patternView.setPattern(1, pattern);
            patternReady = true;
            binding.showButton.setVisibility(GONE);
        });

        // Create enters creating mode, so the next completed drawing replaces the stored pattern
        // in onComplete.
        binding.createButton.setOnClickListener(view -> {
            binding.patternView.clearPattern();
            binding.infoLabel.setText(patternView.getContext().getString(R.string.create_pattern));
            binding.createButton.setVisibility(GONE);
            binding.showButton.setVisibility(GONE);

            creating = true;
        });

        addView(binding.getRoot());
    }

    public final PatternLockViewListener getListener() {
        return listener;
    }

    public final ChallengeCallbacks getProgressListener() {
        return progressListener;
    }

    public final void setProgressListener(ChallengeCallbacks progressListener) {
        this.progressListener = progressListener;
    }

    public final ChallengeListener2 getSetupListener() {
        return setupListener;
    }

    /**
     * Sets the same field as setSetupListener: the listener that receives new patterns and reset
     * notices.
     */
    public final void registerSetupListener(ChallengeListener2 setupListener) {
        this.setupListener = setupListener;
    }

    public final void setSetupListener(ChallengeListener2 syncListener) {
        this.setupListener = syncListener;
    }
}
