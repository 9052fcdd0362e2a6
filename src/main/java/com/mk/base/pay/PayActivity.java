/*
 * Purchase screen for a premium subscription, backed by a PayViewModel and a BillingViewModel
 * created lazily from the activity's store and Hilt factory. onCreate inflates the layout, styles
 * the status bar and toolbar, adds a PayFragment once, then observes the billing model: purchase
 * state sets the toolbar title and, on a locked-to-entitled change, opens a confirmation that
 * leads to the settings sheet; the SKU list fills in the price and wires both buy buttons; errors
 * open an error dialog. The settings sheet saves the payment through PayViewModel and finishes the
 * activity when dismissed.
 */
package com.mk.base.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.billing2.AugmentedSkuDetails;
import app.billing2.PremiumStatus;

import com.android.billingclient.api.SkuDetails;
import com.mk.base.billing.BillingViewModel;

import app.theme.ActivityExtensionsKt;
import app.theme.LiveDataHolder;
import app.theme.PriceFormatter;
import app.theme.ThemeHelperKt;
import app.theme.ViewExtensions;

import databinding.PayBinding;

import java.time.Period;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.input.InputSheet;

import org.json.JSONException;

import android.util.TypedValue;

import app.form.CheckField;
import app.form.InfoField;

import com.mk.awake.R;

import prompt.PremiumPromptDialog;


public final class PayActivity extends BasePayActivity {

    /**
     * Both delegates are ViewModelLazy instances built in the constructor; each ViewModel is
     * fetched from the activity's ViewModelStore on the first getter call and cached, so it
     * outlives configuration changes with that store.
     */
    private final Lazy billingViewModel$delegate;
    private final Lazy payViewModel$delegate;

    /**
     * Assigned in onCreate; getBinding throws for reads before that, so UI code must run after
     * onCreate has set it.
     */
    public PayBinding binding;

    /**
     * Tracks whether the last purchase status seen was locked. It starts false, so an entitled
     * first status shows no dialog, while a locked status followed by an entitled one does. The
     * flag is not reset when the dialog opens, so each further entitled status shows it again
     * until a locked one arrives.
     */
    private boolean wasLocked;

    public static final PayActivity.Companion companion = new PayActivity.Companion(null);

    /**
     * Only the lazies are assembled here; no ViewModel is created until first use. Both extras
     * providers get null, so the activity's default creation extras are used.
     */
    public PayActivity() {
        PayActivityDefaultFactoryProvider payViewModelDefaultFactoryProvider = new PayActivityDefaultFactoryProvider(this);
        KClass payViewModelClass = Reflection.getOrCreateKotlinClass(PayViewModel.class);
        PayActivityViewModelStoreProvider payViewModelStoreProvider = new PayActivityViewModelStoreProvider(this);
        PayActivityCreationExtrasProvider payViewModelCreationExtrasProvider = new PayActivityCreationExtrasProvider(null, this);
        this.payViewModel$delegate = new ViewModelLazy<>(
                payViewModelClass, payViewModelStoreProvider,
                payViewModelDefaultFactoryProvider, payViewModelCreationExtrasProvider);

        PayActivityBillingFactoryProvider billingViewModelDefaultFactoryProvider = new PayActivityBillingFactoryProvider(this);
        KClass billingViewModelClass = Reflection.getOrCreateKotlinClass(BillingViewModel.class);
        PayActivityBillingStoreProvider billingViewModelStoreProvider = new PayActivityBillingStoreProvider(this);
        PayActivityBillingExtrasProvider billingViewModelCreationExtrasProvider = new PayActivityBillingExtrasProvider(null, this);
        this.billingViewModel$delegate = new ViewModelLazy<>(
                billingViewModelClass, billingViewModelStoreProvider,
                billingViewModelDefaultFactoryProvider, billingViewModelCreationExtrasProvider);
    }

    private final PayViewModel getPayViewModel() {
        return (PayViewModel) payViewModel$delegate.getValue();
    }

    private final BillingViewModel getBillingViewModel() {
        return (BillingViewModel) billingViewModel$delegate.getValue();
    }

    /**
     * Static bridges used by the LiveData observers in onCreate: each forwards an emitted value to
     * the matching Function1.
     */
    private static final void observeEntitlement$lambda$0(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    private static final void observeSkus$lambda$1(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    private static final void observeError$lambda$2(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    /**
     * Shows the SKU's price and period and wires the buy buttons. The subscribe button stays
     * visible only when the SKU has original JSON and the formatting block finishes; null or empty
     * JSON, or any exception in that block, hides it. JSON that SkuDetails cannot parse is
     * rethrown as IllegalStateException instead.
     */
    private final void updatePriceUi(final AugmentedSkuDetails sku) {
        CharSequence originalJson = sku.getOriginalJson();
        showPrice: {
            if (originalJson != null && originalJson.length() != 0) {
                SkuDetails details;
                try {
                    details = new SkuDetails(sku.getOriginalJson());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                try {
                    Period period = Period.parse(details.getSubscriptionPeriod());
                    String periodText;
                    // Months win over years: P1M gives the month plural with 1, P1Y the year
                    // plural with 1, and P1Y6M the month plural with 6 since months are not zero;
                    // a period such as P7D has neither and yields the text NaN.
                    if (period.getMonths() != 0) {
                        periodText = this.getResources().getQuantityString(R.plurals.subsription_period_month,
                                period.getMonths(), period.getMonths());
                    } else if (period.getYears() != 0) {
                        periodText = this.getResources().getQuantityString(R.plurals.subsription_period_year,
                                period.getYears(), period.getYears());
                    } else {
                        periodText = "NaN";
                    }

                    TextView priceText = this.getBinding().priceText;
                    String price = sku.getPrice();
                    // A null price clears the text, but the button is still made visible next.
                    priceText.setText(price != null ? PriceFormatter.formatPrice(this, price, periodText, false) : null);
                    // 0 and 8 are View.VISIBLE and View.GONE.
                    this.getBinding().subscribeButton.setVisibility(0);
                    // Breaking out of showPrice skips the hide step, so only this path leaves the
                    // button visible.
                    break showPrice;
                } catch (Exception e) {
                    // An unparsable period hides the subscribe button below.
                }
            }

            this.getBinding().subscribeButton.setVisibility(8);
        }

        final class BuyAction extends Lambda implements Function0 {
            BuyAction() {
                super(0);
            }

            /**
             * Starts the billing flow first, then records the chosen SKU on PayViewModel.
             */
            public final void buy() {
                PayActivity.access$getBillingViewModel(PayActivity.this).launchBillingFlow(PayActivity.this, sku);
                PayActivity.access$getPayViewModel(PayActivity.this).selectSku(sku);
            }

            @Override
            public Object invoke() {
                buy();
                return Unit.INSTANCE;
            }
        }
        Function0 buy = new BuyAction();
        // Both buttons share one BuyAction for this SKU; listeners are set even when the subscribe
        // button is hidden, and each new SKU emission replaces them.
        this.getBinding().subscribeButton.setOnClickListener(view -> onSubscribeClick(buy, view));
        this.getBinding().upgradeButton.setOnClickListener(view -> onUpgradeClick(buy, view));
    }

    private static final void onSubscribeClick(Function0 buy, View view) {
        buy.invoke();
    }

    private static final void onUpgradeClick(Function0 buy, View view) {
        buy.invoke();
    }

    /**
     * Adds PayFragment only when the container is empty, so a recreated activity whose fragment
     * manager already restored one does not stack a second copy.
     */
    private final void ensurePayFragment() {
        FragmentManager manager = this.getSupportFragmentManager();
        int containerId = R.id.fragment_container;
        if ((PayFragment) manager.findFragmentById(containerId) == null) {
            ActivityExtensionsKt.addFragment(this, PayFragment.Companion.newInstance(), containerId);
        }
    }

    /**
     * Builds and shows the settings sheet. Its CheckField key public must match the Bundle key
     * PublicToggleListener reads; a result saves the payment with the checkbox value, a cancel
     * saves it with false, and a dismiss finishes the activity.
     */
    private final void showSettingsDialog() {
        final class InputSheetSetup extends Lambda implements Function1 {
            InputSheetSetup() {
                super(1);
            }

            @Override
            public Object invoke(Object sheet) {
                configure((InputSheet) sheet);
                return Unit.INSTANCE;
            }

            public final void configure(InputSheet $this$show) {
                Intrinsics.checkNotNullParameter($this$show, "$this$show");
                $this$show.title(R.string.settings_title);
                $this$show.addInput(new InfoField(null, DialogMessageSetup.INSTANCE));
                $this$show.addInput(new CheckField("public", PublicCheckBoxSetup.INSTANCE));
                $this$show.setResultListener(new PublicToggleListener(PayActivity.this));
                $this$show.onCancel(new SaveWithDefaultsAction(PayActivity.this));
                $this$show.onDismiss(new CloseActivityAction(PayActivity.this));
            }
        }
        new InputSheet().show(this, null, new InputSheetSetup());
    }

    private final void showErrorDialog() {
        new PremiumPromptDialog().show(this, null, ErrorDialogSetup.INSTANCE);
    }

    /**
     * Confirms the new entitlement; dismissing it opens the settings sheet through
     * ShowSettingsAction.
     */
    private final void showEntitledDialog() {
        final class EntitledSheetSetup extends Lambda implements Function1 {
            EntitledSheetSetup() {
                super(1);
            }

            @Override
            public Object invoke(Object sheet) {
                configure((PremiumPromptDialog) sheet);
                return Unit.INSTANCE;
            }

            public final void configure(PremiumPromptDialog $this$show) {
                Intrinsics.checkNotNullParameter($this$show, "$this$show");
                $this$show.content(R.string.entitled_message);
                $this$show.onDismiss(new ShowSettingsAction(PayActivity.this));
            }
        }
        new PremiumPromptDialog().show(this, null, new EntitledSheetSetup());
    }

    /**
     * Static accessors let the nested listener classes and the separate callback classes in this
     * package reach private state and methods.
     */
    public static final boolean access$getWasLocked$p(PayActivity activity) {
        return activity.wasLocked;
    }

    public static final PayViewModel access$getPayViewModel(PayActivity activity) {
        return activity.getPayViewModel();
    }

    public static final BillingViewModel access$getBillingViewModel(PayActivity activity) {
        return activity.getBillingViewModel();
    }

    public static final void access$setWasLocked$p(PayActivity activity, boolean wasLocked) {
        activity.wasLocked = wasLocked;
    }

    public static final void access$updatePriceUi(PayActivity activity, AugmentedSkuDetails sku) {
        activity.updatePriceUi(sku);
    }

    public static final void access$showSettingsDialog(PayActivity activity) {
        activity.showSettingsDialog();
    }

    public static final void access$showErrorDialog(PayActivity activity) {
        activity.showErrorDialog();
    }

    public static final void access$showEntitledDialog(PayActivity activity) {
        activity.showEntitledDialog();
    }

    /**
     * Throws through Intrinsics when binding is still null; the return null after that call is
     * never reached.
     */
    public final PayBinding getBinding() {
        PayBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    /**
     * Rejects null, so binding can only go from unset to a real binding.
     */
    public final void setBinding(PayBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before the toolbar setup and observers below, since all of them
        // read views through getBinding.
        PayBinding inflated = PayBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.setContentView(inflated.getRoot());
        this.setBinding(inflated);
        // Status bar color comes from the theme's status_bar_color attribute.
        this.getWindow().setStatusBarColor(ThemeHelperKt.resolveThemeColor(this, R.attr.status_bar_color));

        final class ActionBarSetup extends Lambda implements Function1 {
            ActionBarSetup() {
                super(1);
            }

            @Override
            public Object invoke(Object actionBar) {
                configure((ActionBar) actionBar);
                return Unit.INSTANCE;
            }

            public final void configure(ActionBar $this$setupActionBar) {
                Intrinsics.checkNotNullParameter($this$setupActionBar, "$this$setupActionBar");
                PayActivity activity = PayActivity.this;
                // The theme names the navigation icon drawable through the navigation_icon attribute.
                TypedValue navigationIcon = new TypedValue();
                activity.getTheme().resolveAttribute(R.attr.navigation_icon, navigationIcon, true);
                // The up indicator is the theme's navigation icon tinted with toolbar_icon_color.
                $this$setupActionBar.setHomeAsUpIndicator(ThemeHelperKt.getTintedDrawable$default(activity, navigationIcon.resourceId,
                        ThemeHelperKt.resolveThemeColor(activity, R.attr.toolbar_icon_color), false, 8, null));
                $this$setupActionBar.setDisplayHomeAsUpEnabled(true);
                $this$setupActionBar.setDisplayShowHomeEnabled(true);
                $this$setupActionBar.setTitle(ViewExtensions.emptyString());
            }
        }
        ActivityExtensionsKt.withActionBar(this, this.getBinding().toolbar, new ActionBarSetup());
        this.ensurePayFragment();
        BillingViewModel model = this.getBillingViewModel();

        LiveData purchaseState = model.getPurchaseState();
        final class EntitlementObserver extends Lambda implements Function1 {
            EntitlementObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object status) {
                configure((PremiumStatus) status);
                return Unit.INSTANCE;
            }

            public final void configure(PremiumStatus status) {
                // A null status counts as locked. Example: null gives locked true and the
                // get-premium title; an entitled status gives locked false and the premium title.
                boolean locked = !(status != null && status.getEntitled());
                int titleRes = locked ? R.string.title_get_premium : R.string.title_premium;
                PayActivity.this.getBinding().toolbar.setTitle(titleRes);
                // Only a change from locked to entitled shows the entitlement dialog.
                if (PayActivity.access$getWasLocked$p(PayActivity.this) && !locked) {
                    PayActivity.access$showEntitledDialog(PayActivity.this);
                } else {
                    PayActivity.access$setWasLocked$p(PayActivity.this, locked);
                }
            }
        }
        Function1 entitlementObserver = new EntitlementObserver();
        // Observers are bound to this activity's lifecycle, so they only get values while it is
        // started and are removed on destroy.
        purchaseState.observe(this, value -> observeEntitlement$lambda$0(entitlementObserver, value));

        LiveData inAppSkus = model.getInAppSkus();
        final class SkuObserver extends Lambda implements Function1 {
            SkuObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object skuDetails) {
                configure((List) skuDetails);
                return Unit.INSTANCE;
            }

            /**
             * Picks the first SKU whose id equals premium_sub_12; when the list lacks it, the
             * price UI is left as it was.
             */
            public final void configure(List<AugmentedSkuDetails> skuDetails) {
                Iterator<AugmentedSkuDetails> iterator = skuDetails.iterator();

                Object found;
                while (true) {
                    if (iterator.hasNext()) {
                        Object candidate = iterator.next();
                        if (!Intrinsics.areEqual(((AugmentedSkuDetails) candidate).getSku(), "premium_sub_12")) {
                            continue;
                        }

                        found = candidate;
                        break;
                    }

                    found = null;
                    break;
                }

                AugmentedSkuDetails sku = (AugmentedSkuDetails) found;
                if (sku != null) {
                    PayActivity.access$updatePriceUi(PayActivity.this, sku);
                }
            }
        }
        Function1 skuObserver = new SkuObserver();
        inAppSkus.observe(this, value -> observeSkus$lambda$1(skuObserver, value));

        LiveDataHolder errors = model.getErrors();
        final class ErrorObserver extends Lambda implements Function1 {
            ErrorObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object error) {
                configure((Exception) error);
                return Unit.INSTANCE;
            }

            /**
             * The exception itself is unused; each emission opens a new error dialog with fixed
             * text.
             */
            public final void configure(Exception error) {
                PayActivity.access$showErrorDialog(PayActivity.this);
            }
        }
        Function1 errorObserver = new ErrorObserver();
        errors.observe(this, value -> observeError$lambda$2(errorObserver, value));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Launches PayActivity with an explicit intent that carries no extras.
         */
        public final void start(Context ctx) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            ctx.startActivity(new Intent(ctx, PayActivity.class));
        }
    }
}
