/*
 * Abstract list model for one plan row: bind fills the pay_plan_item layout with the sku's title,
 * description and a price with its billing period, and makes a tap pass the sku to listener. The
 * public sku and listener fields are set through PayPlanItemModel before binding. getSku and
 * getListener throw UninitializedPropertyAccessException while those fields are null, and Holder
 * keeps the view binding made in bindView.
 */
package com.mk.base.pay.view;

import android.content.Context;
import android.view.View;

import app.billing2.AugmentedSkuDetails;
import databinding.PayPlanItemBinding;
import com.mk.awake.R;
import app.theme.AndroidUtilsKt;
import app.theme.PriceFormatter;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.billingclient.api.SkuDetails;

import java.time.Period;
import java.util.List;

import org.json.JSONException;

import kotlin.Unit;

public abstract class PayPlanItem extends EpoxyModelWithHolder<PayPlanItem.Holder> {

    private final Context ctx;


    public PayPlanItem(Context ctx) {
        this.ctx = ctx;
    }

    public AugmentedSkuDetails sku;

    public kotlin.jvm.functions.Function1<? super AugmentedSkuDetails, Unit> listener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.pay_plan_item;
    }

    @Override
    public void bind(Holder holder) {
        super.bind(holder);

        PayPlanItemBinding binding = holder.getBinding();
        AndroidUtilsKt.setFullSpanRoot(binding, false);

        // Show the title without its part in parentheses
        String title = getSku().getTitle();
        // A title with no "(" is kept whole; any other title is set to null here and rebuilt
        // below. Example: "Pro (App)" splits at "(" into "Pro " and "App)", and the first piece
        // "Pro " is shown with its trailing space; "Pro" is shown unchanged.
        if (!(title != null && !kotlin.text.StringsKt.contains(title, "(", false))) {
            title = null;
        }
        if (title == null) {
            String fullTitle = getSku().getTitle();
            if (fullTitle != null) {
                List list = kotlin.text.StringsKt.split(fullTitle, new String[]{"("}, false, 0);
                title = list != null ? (String) kotlin.collections.CollectionsKt.getOrNull(list, 0) : null;
            }
        }
        binding.titleView.setText(title);
        binding.descriptionView.setText(getSku().getDescription());
        // The price row shows only when the sku has non-empty original JSON; otherwise GONE hides
        // it so it takes no space.
        if (!(getSku().getOriginalJson() == null || getSku().getOriginalJson().length() == 0)) {
            SkuDetails skuDetails;
            try {
                skuDetails = new SkuDetails(getSku().getOriginalJson());
            } catch (JSONException e) {
                // Malformed JSON stops the bind with an unchecked IllegalArgumentException that
                // wraps the JSONException.
                throw new IllegalArgumentException(e);
            }

            String string;
            // This looks for the text subscriptionPeriod anywhere in the raw JSON; without it the
            // plan is labelled with the lifetime string.
            if (getSku().getOriginalJson() != null && kotlin.text.StringsKt.contains(getSku().getOriginalJson(), "subscriptionPeriod", false)) {

                // Period.parse reads an ISO-8601 period: "P1M" gives 1 month and a lifetime_months
                // plural; "P1Y" has 0 months, so years gives lifetime_years; "P1Y6M" picks months,
                // 6; "P1W" is 7 days, so months and years are both 0 and "NaN" is used.
                Period period = Period.parse(skuDetails.getSubscriptionPeriod());
                if (period.getMonths() != 0) {
                    string = ctx.getResources().getQuantityString(R.plurals.lifetime_months, period.getMonths(), period.getMonths());
                } else if (period.getYears() != 0) {
                    string = ctx.getResources().getQuantityString(R.plurals.lifetime_years, period.getYears(), period.getYears());
                } else {
                    string = "NaN";
                }
            } else {
                string = ctx.getString(R.string.lifetime);
            }

            binding.priceView.setText(getSku().getPrice() != null ? PriceFormatter.formatPrice(ctx, getSku().getPrice(), string, false) : null);
            binding.priceView.setVisibility(View.VISIBLE);
        } else {
            binding.priceView.setVisibility(View.GONE);
        }


        binding.getRoot().setOnClickListener((View view) -> {
            // The listener is read on each tap, not at bind time, so a null one throws only when
            // the row is clicked.
            getListener().invoke(getSku());
        });
    }

    public final kotlin.jvm.functions.Function1<AugmentedSkuDetails, Unit> getListener() {
        kotlin.jvm.functions.Function1<? super AugmentedSkuDetails, Unit> listener = this.listener;
        if (listener != null) {
            return (kotlin.jvm.functions.Function1<AugmentedSkuDetails, Unit>) listener;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listener");
        return null;
    }

    public final AugmentedSkuDetails getSku() {
        AugmentedSkuDetails sku = this.sku;
        if (sku != null) {
            return sku;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sku");
        return null;
    }

    public static final class Holder extends EpoxyHolder {

        public PayPlanItemBinding binding;

        @Override
        protected void bindView(View itemView) {
            // Holder stores the binding once Epoxy gives it the item view; getBinding throws if
            // called before that.
            PayPlanItemBinding bind = PayPlanItemBinding.bind(itemView);
            setBinding(bind);
        }

        public final PayPlanItemBinding getBinding() {
            PayPlanItemBinding payPlanItemBinding = binding;
            if (payPlanItemBinding != null) {
                return payPlanItemBinding;
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                return null;
            }
        }

        public final void setBinding(PayPlanItemBinding payPlanItemBinding) {
            binding = payPlanItemBinding;
        }
    }
}
