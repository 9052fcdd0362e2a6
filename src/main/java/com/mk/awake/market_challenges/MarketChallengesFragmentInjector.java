/*
 * Component interface that BaseHiltFragment casts to for member injection.
 */
package com.mk.awake.market_challenges;

public interface MarketChallengesFragmentInjector {
    void inject(MarketChallengesFragment fragment);
}
