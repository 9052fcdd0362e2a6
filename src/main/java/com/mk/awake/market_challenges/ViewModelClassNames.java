/*
 * Supplies the fully qualified name of MarketChallengesViewModel as a string.
 */
package com.mk.awake.market_challenges;

public final class ViewModelClassNames {
    public static String getViewModelClassName() {
        return "com.mk.awake.market_challenges.MarketChallengesViewModel";
    }
}
