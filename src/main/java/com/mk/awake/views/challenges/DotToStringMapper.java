/*
 * Stateless shared Kotlin function mapping a pattern dot to "row,column" text, so a dot at row 0,
 * column 2 becomes "0,2"; patternToString joins these results with ".".
 */
package com.mk.awake.views.challenges;

import com.andrognito.patternlockview.PatternLockView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

    final class DotToStringMapper extends Lambda<CharSequence> implements Function1<PatternLockView.Dot, CharSequence> {
        public static final DotToStringMapper INSTANCE = new DotToStringMapper();

        DotToStringMapper() {
            super(1);
        }

        @Override
        public final CharSequence invoke(PatternLockView.Dot dot) {
            return dot.getRow() + "," + dot.getColumn();
        }
    }
