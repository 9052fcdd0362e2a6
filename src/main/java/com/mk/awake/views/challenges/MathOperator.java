/*
 * Three operators with display symbols; MathProblemGenerator picks them by position in values().
 */
package com.mk.awake.views.challenges;

public enum MathOperator {
    PLUS('+'),
    MINUS('-'),
    TIMES('×');

    MathOperator(char type) {
        this.type = type;

    }

    private final char type;

    public final char getType() {
        return type;
    }
}
