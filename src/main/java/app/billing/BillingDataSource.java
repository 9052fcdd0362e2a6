/*
 * Connects Play Billing to the local billing database. connect() builds the client and starts the
 * connection; once setup succeeds, the store's product details are written into the SKU table and
 * existing purchases go through processPurchases. Screens read products and premium state only
 * from the DAOs' LiveData. Results of a purchase flow arrive in onPurchasesUpdated, which both
 * posts them to purchaseUpdates and processes them. All database writes go through one
 * single-thread executor, and the stored premium status is observed from construction on, pushing
 * each value to PremiumUtils.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import org.json.JSONException;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.billing2.AugmentedSkuDetails;
import app.billing2.PremiumStatus;
import billing.BillingRepository;
import billing2.PurchaseUpdate;
import dao.DonationDao;
import dao.PremiumStatusDao;
import dao.SkuDetailsDao;
import prefs.PremiumUtils;

/**
 * Play Billing behind the local billing database: products and entitlement are read from the
 * database, the store fills it. Premium is granted only for a purchase whose signature verifies
 * against the store key, and this build holds no store key, so the store grants nothing here.
 */
public final class BillingDataSource implements BillingRepository, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Static, so all instances share one worker thread. Inserts from SKU queries and from
     * purchases never run on the billing callback thread, and they run one after another in the
     * order they were queued.
     */
    private static final Executor DB_EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final DonationDao donationDao;
    private final PremiumStatusDao premiumStatusDao;
    private final SkuDetailsDao skuDetailsDao;
    private final LiveData<PremiumStatus> premiumStatus;
    private final MutableLiveData<PurchaseUpdate> purchaseUpdates = new MutableLiveData<>();
    /**
     * Held in a field so the one observer instance registered with observeForever can be referred
     * to again.
     */
    private final Observer<PremiumStatus> premiumObserver = PremiumUtils::onPremiumStatus;
    /**
     * Null until connect() and again after disconnect(). querySkuDetails dereferences it without a
     * check, relying on onBillingSetupFinished having checked it just before.
     */
    @Nullable
    private BillingClient billingClient;

    public BillingDataSource(Context context, DonationDao donationDao, PremiumStatusDao premiumStatusDao,
                             SkuDetailsDao skuDetailsDao) {
        // Holding the application context when there is one keeps a passed-in Activity from being
        // retained by this object and by the BillingClient built from it.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.donationDao = donationDao;
        this.premiumStatusDao = premiumStatusDao;
        this.skuDetailsDao = skuDetailsDao;
        // Fetched once and reused, so getPremiumStatus returns the same LiveData the observer
        // below is attached to.
        this.premiumStatus = premiumStatusDao.getPremiumStatus();
        // Premium follows the database only: unpaid until the stored status says otherwise.
        PremiumUtils.onPremiumStatus(null);
        // observeForever needs no lifecycle owner, so PremiumUtils is updated on every stored
        // change even while no screen is showing; LiveData requires this call on the main thread.
        premiumStatus.observeForever(premiumObserver);
    }

    @NonNull
    @Override
    public LiveData<PremiumStatus> getPremiumStatus() {
        return premiumStatus;
    }

    /**
     * The premium subscriptions: the pay screen lists these as its plans and prices
     * "premium_sub_12" from its subscription period (see {@link BillingRepository}).
     */
    @NonNull
    @Override
    public LiveData<List<AugmentedSkuDetails>> getInAppSkus() {
        return skuDetailsDao.getSkuDetailsOfType(BillingClient.SkuType.SUBS);
    }

    /**
     * The one-time products (the lifetime plan and the donations); the pay screen keeps the
     * lifetime plan of them.
     */
    @NonNull
    @Override
    public LiveData<List<AugmentedSkuDetails>> getSubscriptionSkus() {
        return skuDetailsDao.getSkuDetailsOfType(BillingClient.SkuType.INAPP);
    }

    @NonNull
    @Override
    public LiveData<PurchaseUpdate> getPurchaseUpdates() {
        return purchaseUpdates;
    }

    @Override
    public void connect() {
        // Built lazily and then reused. The library requires enablePendingPurchases to be called
        // before build().
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        }
        // A second connect() while connected does nothing. While setup is still running, isReady
        // is false, so startConnection is called again.
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
        }
    }

    @Override
    public void disconnect() {
        if (billingClient != null) {
            // Clearing the field makes the next connect() build a fresh client instead of reusing
            // the ended one.
            billingClient.endConnection();
            billingClient = null;
        }
    }

    @Override
    public void launchBillingFlow(@NonNull Activity activity, @NonNull AugmentedSkuDetails augmentedSkuDetails) {
        // The stored original JSON is the only source for rebuilding a SkuDetails for the flow, so
        // a row without it cannot be bought.
        String json = augmentedSkuDetails.getOriginalJson();
        if (json == null) {
            throw new IllegalStateException("No product details for " + augmentedSkuDetails.getSku());
        }
        SkuDetails skuDetails;
        try {
            skuDetails = new SkuDetails(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Checked after parsing, so bad JSON is reported before a missing connection. Every
        // failure here is thrown rather than returned, so callers must catch
        // IllegalStateException.
        if (billingClient == null || !billingClient.isReady()) {
            throw new IllegalStateException("Billing client not connected");
        }
        BillingResult result = billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        // Only the launch itself is checked here; the outcome of the purchase arrives later in
        // onPurchasesUpdated.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            throw new IllegalStateException("Billing flow failed: " + result.getDebugMessage());
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // Nothing is retried on failure. The client stays non-null but not ready, so the next
        // connect() calls startConnection again.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || billingClient == null) {
            return;
        }
        // Both product types are queried and both purchase lists loaded each time setup succeeds,
        // so every reconnect refreshes the stored products and entitlement.
        querySkuDetails(BillingClient.SkuType.INAPP, BillingSkus.INSTANCE.getDonationSkus());
        querySkuDetails(BillingClient.SkuType.SUBS, BillingSkus.INSTANCE.getSubscriptionSkus());
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> processPurchases(purchases));
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) -> processPurchases(purchases));
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reconnects on the next connect().
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Every result is posted, cancellations and errors included, so observers can react to the
        // response code. postValue works from any thread, and when values come in quick succession
        // only the latest may be delivered.
        purchaseUpdates.postValue(new PurchaseUpdate(billingResult.getResponseCode(), purchases));
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases);
        }
    }

    private void querySkuDetails(String type, List<String> skus) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(type).setSkusList(skus).build();
        // A failed query or a null list leaves the stored rows as they were.
        billingClient.querySkuDetailsAsync(params, (result, details) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null) {
                return;
            }
            DB_EXECUTOR.execute(() -> {
                for (SkuDetails d : details) {
                    skuDetailsDao.insert(new AugmentedSkuDetails(true, d.getSku(), d.getType(), d.getPrice(),
                            d.getTitle(), d.getDescription(), d.getOriginalJson()));
                }
            });
        });
    }

    private void processPurchases(@Nullable List<Purchase> purchases) {
        if (purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Pending and unverified purchases are skipped entirely, neither acknowledged nor
            // recorded. Because isSignatureValid returns false, every purchase takes this branch.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || !isSignatureValid(purchase)) {
                continue;
            }
            boolean isPremium = false;
            // A purchase may cover several SKUs; it grants premium if any one of them is in the
            // premium list.
            for (String sku : purchase.getSkus()) {
                isPremium |= BillingSkus.INSTANCE.getPremiumSkus().contains(sku);
            }
            // The acknowledgement callback does not inspect its result.
            if (!purchase.isAcknowledged() && billingClient != null) {
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
            }
            if (isPremium) {
                // Only a true status is ever inserted here; nothing in this class writes premium
                // back to false.
                DB_EXECUTOR.execute(() -> premiumStatusDao.insert(new PremiumStatus(true)));
            }
        }
    }

    /**
     * A purchase counts only when its signature verifies against the store's public key; there is
     * no store key in this build, so none does.
     */
    private static boolean isSignatureValid(Purchase purchase) {
        return false;
    }
}
