/*
 * Abstract list model for one row built from a MotivationItem: bind shows its icon, title and
 * description in the pay_trust_item layout. The trust field is set through
 * PayTrustItemModel.setTrust before binding, and getTrust throws
 * UninitializedPropertyAccessException while it is null.
 */
package com.mk.base.pay.view;

import android.content.Context;
import android.view.View;

import databinding.PayTrustItemBinding;
import com.mk.awake.R;
import app.theme.AndroidUtilsKt;
import app.theme.MotivationItem;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.mk.base.views.CircleIconView;

public abstract class PayTrustItem extends EpoxyModelWithHolder<PayTrustItem.Holder> {

    private final Context ctx;

    public PayTrustItem(Context ctx) {
        this.ctx = ctx;
    }

    public MotivationItem trust;

    @Override
    protected int getDefaultLayout() {
        return R.layout.pay_trust_item;
    }

    @Override
    public void bind(Holder holder) {
        super.bind(holder);

        PayTrustItemBinding binding = holder.getBinding();
        // Passes true, unlike PayPlanItem, which passes false.
        AndroidUtilsKt.setFullSpanRoot(binding, true);

        // Second argument left at its default value
        CircleIconView.setIconResource$default(binding.iconView, getTrust().getDrawableRes(), false, 2, null);
        // getTitle and getDescription are resource ids resolved through ctx, so each must name an
        // existing string resource.
        binding.titleView.setText(ctx.getString(getTrust().getTitle()));
        binding.descriptionView.setText(ctx.getString(getTrust().getDescription()));
    }

    public final MotivationItem getTrust() {
        MotivationItem trust = this.trust;
        if (trust != null) {
            return trust;
        }
        // Throws when trust was never set; the return after it is never reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trust");
        return null;
    }

    public static final class Holder extends EpoxyHolder {

        public PayTrustItemBinding binding;

        @Override
        protected void bindView(View itemView) {
            // bindView stores the binding for the item view; getBinding throws if it runs before
            // this.
            PayTrustItemBinding bind = PayTrustItemBinding.bind(itemView);
            setBinding(bind);
        }

        public final PayTrustItemBinding getBinding() {
            PayTrustItemBinding payTrustItemBinding = binding;
            if (payTrustItemBinding != null) {
                return payTrustItemBinding;
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                return null;
            }
        }

        public final void setBinding(PayTrustItemBinding payTrustItemBinding) {
            binding = payTrustItemBinding;
        }
    }
}
