package billing2;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

/**
 * Result of a purchase flow as the billing client reported it.
 */
public final class PurchaseUpdate {
    private final int responseCode;
    @NonNull
    private final List<Purchase> purchases;

    public PurchaseUpdate(int responseCode, List<Purchase> purchases) {
        this.responseCode = responseCode;
        this.purchases = purchases != null ? purchases : Collections.emptyList();
    }

    public int getResponseCode() {
        return responseCode;
    }

    @NonNull
    public List<Purchase> getPurchases() {
        return purchases;
    }
}
