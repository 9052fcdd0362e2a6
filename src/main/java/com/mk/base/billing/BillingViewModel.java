/*
 * Exposes billing state to the UI: premium status, in-app and subscription product details and
 * purchase updates, each taken from BillingRepository once in the constructor, plus an error
 * stream. The repository connection is opened in the constructor and closed in onCleared, so it
 * lasts as long as the ViewModel does. A purchase started through launchBillingFlow reports
 * failures through errors instead of throwing to the caller.
 */
package com.mk.base.billing;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import billing.BillingRepository;
import app.billing2.AugmentedSkuDetails;
import app.billing2.PremiumStatus;
import billing2.PurchaseUpdate;
import app.theme.LiveDataHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A LiveData-backed wrapper around the billing repository.
 */
public final class BillingViewModel extends ViewModel {

    private final BillingRepository repository;
    /**
     * Owned by this ViewModel rather than the repository; only launchBillingFlow posts to it.
     */
    private final LiveDataHolder<Exception> errors = new LiveDataHolder<Exception>();
    private final LiveData<PremiumStatus> purchaseState;
    private final LiveData<List<AugmentedSkuDetails>> inAppSkus;
    private final LiveData<List<AugmentedSkuDetails>> subscriptionSkus;
    private final LiveData<PurchaseUpdate> purchaseUpdates;
    public BillingViewModel(BillingRepository billingRepo) {
        super();
        Intrinsics.checkNotNullParameter(billingRepo, "billingRepo");
        this.repository = billingRepo;
        // Each stream is fetched once here, so every getter returns the same LiveData instance for
        // the ViewModel's whole life.
        this.purchaseState = this.repository.getPremiumStatus();
        this.inAppSkus = this.repository.getInAppSkus();
        this.subscriptionSkus = this.repository.getSubscriptionSkus();
        this.purchaseUpdates = this.repository.getPurchaseUpdates();
        // connect is called last, after all the streams have been taken from the repository.
        this.repository.connect();
    }

    public final LiveDataHolder<Exception> getErrors() {
        return this.errors;
    }

    public final LiveData<PremiumStatus> getPurchaseState() {
        return this.purchaseState;
    }

    public final LiveData<List<AugmentedSkuDetails>> getInAppSkus() {
        return this.inAppSkus;
    }

    public final LiveData<List<AugmentedSkuDetails>> getSubscriptionSkus() {
        return this.subscriptionSkus;
    }

    public final void launchBillingFlow(Activity activity, AugmentedSkuDetails augmentedSkuDetails) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(augmentedSkuDetails, "augmentedSkuDetails");

        try {
            this.repository.launchBillingFlow(activity, augmentedSkuDetails);
        } catch (Exception e) {
            // Any exception from the repository is posted instead of rethrown, so callers see
            // failures only by observing errors.
            this.errors.postValue(e);
        }

    }

    @Override
    protected void onCleared() {
        // The repository is disconnected before super.onCleared.
        this.repository.disconnect();
        super.onCleared();
    }
}
