package billing;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.billing2.AugmentedSkuDetails;
import app.billing2.PremiumStatus;
import billing2.PurchaseUpdate;

/**
 * Premium state, the products on sale and the purchase flow.
 */
public interface BillingRepository {

    /**
     * Entitlement stored in the local billing database; null while none is stored.
     */
    @NonNull
    LiveData<PremiumStatus> getPremiumStatus();

    /**
     * The plans the pay screen lists and prices (the premium subscriptions, "premium_sub_12"
     * among them).
     */
    @NonNull
    LiveData<List<AugmentedSkuDetails>> getInAppSkus();

    /**
     * The one-time products, from which the pay screen takes the lifetime plan.
     */
    @NonNull
    LiveData<List<AugmentedSkuDetails>> getSubscriptionSkus();

    @NonNull
    LiveData<PurchaseUpdate> getPurchaseUpdates();

    /**
     * Opens the connection to the store.
     */
    void connect();

    void disconnect();

    /**
     * Starts the store's purchase flow for the product; throws when it cannot start.
     */
    void launchBillingFlow(@NonNull Activity activity, @NonNull AugmentedSkuDetails augmentedSkuDetails);
}
