package com.mk.awake.market_challenges;

import nf.b_2;

public final class MarketChallengesViewModelKey implements vf.a_2 {
    public static String getViewModelKey() {
        // Built from the class-name string, so it changes whenever that name changes.
        return b_2.c(ViewModelClassNames.getViewModelClassName());
    }
}
