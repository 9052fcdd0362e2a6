/*
 * Dagger factory that provides the view model's class-name key; the static accessor throws if the
 * name is ever null.
 */
package com.mk.awake.market_challenges;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarketChallengesViewModelKey implements Factory<String> {
    @Override
    public String get() {
        return getViewModelKey();
    }

    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(ViewModelClassNames.getViewModelClassName());
    }
}
