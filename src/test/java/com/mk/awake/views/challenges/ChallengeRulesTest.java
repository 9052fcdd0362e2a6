/*
 * Checks the wake-up challenge logic apart from the ringing screen. MathProblemGenerator is built
 * many times so its random problems cover many cases: each answer is checked against
 * RingingJobTest.evaluate of the problem text, the choices against the answer, and easy problems
 * against their token shape. PatternChallengeView is built on a themed context, given a stored
 * path through applyChallengeData and driven through its listener, while a one-element array
 * counts its confirmations.
 */
package com.mk.awake.views.challenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;

import com.andrognito.patternlockview.PatternLockView.Dot;
import com.mk.awake.R;
import com.mk.awake.alarm_splash.RingingJobTest;
import com.mk.awake.util.Difficulty;
import com.mk.awake.util.StorageKey;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Wake-up challenges: the math problem, its answer and choices; the pattern check. */
@RunWith(RobolectricTestRunner.class)
// the views read preferences through AppHolder; BaseApp is not in the build yet (README)
@Config(application = ChallengeRulesTest.App.class)
public class ChallengeRulesTest {

    /**
     * An empty subclass gives Robolectric a concrete AppHolder to create as the application named
     * in the annotation.
     */
    public static class App extends core.AppHolder {
    }

    @Test
    public void mathAnswerIsTheValueOfTheProblem() {
        for (int round = 0; round < 300; round++) {
            // round % 4 cycles through the first four Difficulty values, 75 problems each.
            MathProblemGenerator problem = new MathProblemGenerator(Difficulty.values()[round % 4]);

            // The problem text is the failure message, so a wrong answer shows which problem
            // produced it.
            assertEquals(problem.getProblemText(), String.valueOf(RingingJobTest.evaluate(problem.getProblemText())), problem.getAnswerText());
        }
    }

    @Test
    public void mathChoicesAreThreeOthersTenToNineteenAway() {
        for (int round = 0; round < 100; round++) {
            MathProblemGenerator problem = new MathProblemGenerator(Difficulty.EXPERT);
            int answer = Integer.parseInt(problem.getAnswerText());

            // The set has size three, so the choices hold three distinct values; the loop below
            // keeps each 10 to 19 away from the answer, so none of them equals it.
            assertEquals(3, new HashSet<>(problem.getChoices()).size());
            for (String choice : problem.getChoices()) {
                int distance = Math.abs(Integer.parseInt(choice) - answer);
                assertTrue(choice + " for " + answer, distance >= 10 && distance <= 19);
            }
        }
    }

    @Test
    public void easyMathAddsOrSubtractsTwoNumbersFromOneToTwenty() {
        for (int round = 0; round < 100; round++) {
            // trim comes before the split so that outer spaces make no empty tokens; three tokens
            // mean one operator between two operands.
            String[] tokens = new MathProblemGenerator(Difficulty.EASY).getProblemText().trim().split(" ");

            assertEquals(3, tokens.length);
            assertTrue(tokens[1], tokens[1].equals("+") || tokens[1].equals("-"));
            for (String operand : new String[]{tokens[0], tokens[2]}) {
                assertTrue(operand, Integer.parseInt(operand) >= 1 && Integer.parseInt(operand) <= 20);
            }
        }
    }

    /** A pattern challenge that counts its confirmations in confirmed[0]. */
    private static PatternChallengeView patternView(int[] confirmed) {
        // AppTheme is wrapped around the application so that theme attributes the view reads can
        // resolve.
        PatternChallengeView view = new PatternChallengeView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        view.setProgressListener(new ChallengeCallbacks() {
            @Override
            public void onConfirm() {
                // An array element is used instead of a local int because the anonymous class can
                // only capture effectively final variables.
                confirmed[0]++;
            }

            @Override
            public void onDismiss() {
            }
        });
        return view;
    }

    @Test
    public void patternPassesOnlyWithTheSameDotsInTheSameOrder() {
        int[] confirmed = {0};
        PatternChallengeView view = patternView(confirmed);
        HashMap<String, Object> data = new HashMap<>();
        // The stored path lists dots as row,column pairs joined by periods, here 0,0 then 1,1 then
        // 2,1, matching the Dot.of calls in the passing attempt below.
        data.put(StorageKey.PATTERN_PATH.getKey(), "0,0.1,1.2,1");
        view.applyChallengeData(false, data);

        // The same three dots in reverse order must not confirm, so the check compares order and
        // not just the set of dots.
        List<Dot> reversed = Arrays.asList(Dot.of(2, 1), Dot.of(1, 1), Dot.of(0, 0));
        view.getListener().onComplete(reversed);
        assertEquals(0, confirmed[0]);

        view.getListener().onComplete(Arrays.asList(Dot.of(0, 0), Dot.of(1, 1), Dot.of(2, 1)));
        assertEquals(1, confirmed[0]);
    }

    @Test
    public void challengeWithoutAStoredPatternPassesAtOnce() {
        int[] confirmed = {0};
        PatternChallengeView view = patternView(confirmed);

        // With no PATTERN_PATH key in the data, applyChallengeData confirms at once, with no
        // onComplete call.
        view.applyChallengeData(false, new HashMap<>());

        assertEquals(1, confirmed[0]);
    }
}
