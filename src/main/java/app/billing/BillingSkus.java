/*
 * Holds one shared instance exposing product ID lists that the static initializer builds once; the
 * getters return those list objects directly, and the subscription list is the premium list
 * itself.
 */
package app.billing;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BillingSkus {

    public static final BillingSkus INSTANCE;
    private static final List<String> premiumSkus;
    private static final List<String> subscriptionSkus;
    /**
     * Starts empty as a mutable ArrayList; because the getter returns it directly, entries added
     * by any caller are seen by all.
     */
    private static final List<String> ownedSkus;
    private static final List<String> donationSkus;

    public final List<String> getOwnedSkus() {
        return ownedSkus;
    }

    public final List<String> getDonationSkus() {
        return donationSkus;
    }

    public final List<String> getSubscriptionSkus() {
        return subscriptionSkus;
    }

    public final List<String> getPremiumSkus() {
        return premiumSkus;
    }

    private BillingSkus() {
    }

    static {
        INSTANCE = new BillingSkus();
        premiumSkus = CollectionsKt.listOf(new String[]{"premium_sub_1", "premium_sub_3", "premium_sub_6", "premium_sub_12", "premium_lifetime"});
        subscriptionSkus = premiumSkus;
        ownedSkus = new ArrayList<>();
        donationSkus = CollectionsKt.listOf(new String[]{"premium_lifetime", "donation_coffee", "donation_lunch"});
    }
}
