/*
 * Kotlin no-argument function that clears the lock view of one PatternChallengeView, reaching its
 * private binding through the static getBinding accessor; invoke returns Unit as Function0
 * requires.
 */
package com.mk.awake.views.challenges;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

    final class ClearPatternAction extends Lambda implements Function0 {
        ClearPatternAction(PatternChallengeView view) {
            super(0);
            this.view = view;
        }

        public final void clearPattern() {
            PatternChallengeView.getBinding(view).patternView.clearPattern();
        }

        @Override
        public Object invoke() {
            this.clearPattern();
            return Unit.INSTANCE;
        }

        final PatternChallengeView view;
    }
