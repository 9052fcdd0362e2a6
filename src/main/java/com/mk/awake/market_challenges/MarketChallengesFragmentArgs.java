/*
 * Navigation arguments for the catalogue screen, holding one required boolean, close, read from a
 * Bundle. Values sit in a map keyed by argument name. fromBundle is the only way to build an
 * instance and rejects a bundle without close, so isClose always finds a value.
 */
package com.mk.awake.market_challenges;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MarketChallengesFragmentArgs implements NavArgs {
    private final HashMap values = new HashMap();
    private MarketChallengesFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static MarketChallengesFragmentArgs fromBundle(Bundle bundle) {
        MarketChallengesFragmentArgs __result = new MarketChallengesFragmentArgs();

        // The class loader is set before any value is read from the bundle.
        bundle.setClassLoader(MarketChallengesFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("close")) {
            boolean close;
            close = bundle.getBoolean("close");
            __result.values.put("close", close);
        } else {
            throw new IllegalArgumentException("Required argument \"close\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean isClose() {
        return (boolean) values.get("close");
    }

    /** @return true if equal, false otherwise. */
    @Override
    @SuppressWarnings("EqualsReplaceableByObjectsCall")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MarketChallengesFragmentArgs that = (MarketChallengesFragmentArgs) object;
        // Compares whether close is present before comparing values. Instances from fromBundle
        // always have it, so equality comes down to equal close flags.
        if (values.containsKey("close")
                != that.values.containsKey("close")) {
            return false;
        }
        if (isClose() != that.isClose()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hashes the single field from a seed of 1: close=true gives 31*1+1 = 32, and false gives
        // 31.
        result = 31 * result + (isClose() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MarketChallengesFragmentArgs{"
                + "close=" + isClose()
                + "}";
    }
}
