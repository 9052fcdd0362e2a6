/*
 * Base Epoxy model for one benefit row in the item_pay_benefit layout. Its Holder binds the
 * layout's views when the row view is created. bind fills the icon, title and description from the
 * ThemeInfo in benefit, turning its string resource ids into text with the Context passed to the
 * constructor. benefit must be set before bind, or getBenefit throws IllegalStateException.
 */
package com.mk.base.pay.view;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.mk.base.views.CircleIconView;

import app.theme.AndroidUtilsKt;
import app.theme.ThemeInfo;
import databinding.ItemPayBenefitBinding;
import com.mk.awake.R;

public abstract class PayBenefitItemModelBase extends EpoxyModelWithHolder<PayBenefitItemModelBase.Holder> {

    public ThemeInfo benefit;

    private final Context context;

    public PayBenefitItemModelBase(Context ctx) {
        this.context = ctx;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_pay_benefit;
    }

    @Override
    public void bind(PayBenefitItemModelBase.Holder holder) {
        super.bind(holder);

        ItemPayBenefitBinding binding = holder.getBinding();

        // Called with false here, while the title and description row passes true.
        AndroidUtilsKt.setFullSpanRoot(binding, false);

        // mask 2: the second argument keeps its default value
        CircleIconView.setIconResource$default(binding.icon, getBenefit().getDrawableRes(), false, 2, null);
        // getTitle and getDescription are resource ids, resolved with the Context kept from the
        // constructor.
        binding.title.setText(context.getString(getBenefit().getTitle()));
        binding.description.setText(context.getString(getBenefit().getDescription()));

    }






    public static final class Holder extends EpoxyHolder {

        public ItemPayBenefitBinding binding;

        @Override
        protected void bindView(View itemView) {
            // The binding is created once from the view and kept for every later bind of this
            // holder.
            ItemPayBenefitBinding itemBinding = ItemPayBenefitBinding.bind(itemView);
            setBinding(itemBinding);
        }

        public final ItemPayBenefitBinding getBinding() {
                ItemPayBenefitBinding current = this.binding;
            if (current != null) {
                return current;
            }
                // Reached only when getBinding is called before bindView has run.
                throw new IllegalStateException("lateinit property binding has not been initialized");
            }

            public final void setBinding(ItemPayBenefitBinding binding) {
                this.binding = binding;
    }
    }

    /**
     * Returns benefit or throws, so binding a model whose benefit was never set fails at the first
     * getBenefit call.
     */
    public final ThemeInfo getBenefit() {
        ThemeInfo themeInfo = benefit;
        if (themeInfo != null) {
            return themeInfo;
        }
        throw new IllegalStateException("lateinit property benefit has not been initialized");
    }




}
