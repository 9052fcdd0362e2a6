package com.mk.base.pay.view;

import android.content.Context;
import android.view.ViewParent;

import app.billing2.AugmentedSkuDetails;

import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.l0_2;
import com.airbnb.epoxy.m0_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.x_2;

import wf.w_2;

/**
 * PayPlanItemModel_
 */
public class PayPlanItemModel extends PayPlanItem implements x_2<PayPlanItem.Holder>, PayPlanItemBuilder {

    /**
     * These four listeners count in equals and hashCode only by whether they are set.
     */
    private j0_2<PayPlanItemModel, PayPlanItem.Holder> boundListener;
    private l0_2<PayPlanItemModel, PayPlanItem.Holder> unboundListener;

    private n0_2<PayPlanItemModel, PayPlanItem.Holder> visibilityChangedListener;
    private m0_2<PayPlanItemModel, PayPlanItem.Holder> visibilityStateChangedListener;

    public PayPlanItemModel(Context ctx) {
        super(ctx);
    }

    @Override
    public void e0(Holder holder) {
        super.e0(holder);
        if (unboundListener != null) {
            unboundListener.a(this, holder);
        }
    }

    @Override
    public void E(com.airbnb.epoxy.o controller) {
        super.E(controller);
        F(controller);
    }

    /**
     * sku and listener are compared with equals, unlike the four bind and visibility listeners. A
     * plan listener that does not override equals makes otherwise equal models unequal unless the
     * same instance is reused.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PayPlanItemModel)) return false;
        if (!super.equals(o)) return false;

        PayPlanItemModel that = (PayPlanItemModel) o;

        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (sku != null ? !sku.equals(that.sku) : that.sku != null) {
            return false;
        }
        //noinspection SimplifiableIfStatement
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
            return false;
        }

        return true;
    }

    /**
     * Must stay in step with equals. A field compared there but left out here lets equal models
     * hash differently.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (sku != null ? sku.hashCode() : 0);
        //noinspection UnnecessaryLocalVariable
        int _hashCode = 31 * result + (listener != null ? listener.hashCode() : 0);

        return _hashCode;
    }

    @Override
    protected PayPlanItem.Holder j0(ViewParent parent) {
        return new PayPlanItem.Holder();
    }

    /**
     * Only sku is printed; listener is left out.
     */
    @Override
    public String toString() {
        return "PayPlanItemModel_{" +
                "sku=" + sku +
                "}" + super.toString();
    }

    /**
     * The bound listener runs before f0, so its changes precede that call.
     */
    @Override
    public void j(PayPlanItem.Holder holder, int position) {
        if (boundListener != null) {
            boundListener.a(this, holder, position);
        }
        f0("The model was changed during the bind call.", position);
    }

    /**
     * previouslyBoundModel is not read.
     */
    @Override
    public void y(com.airbnb.epoxy.w_2 previouslyBoundModel, PayPlanItem.Holder holder, int position) {
        f0("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Overridden only to narrow the return type for chained calls.
     */
    @Override
    public PayPlanItemModel R(long id) {
        super.R(id);
        return this;
    }

    @Override
    public PayPlanItemModel setId(CharSequence id) {
        super.S(id);
        return this;
    }

    /**
     * Y() runs before the field is written. Keep that order in setters of this kind.
     */
    @Override
    public PayPlanItemModel setListener(ig.l_2<? super AugmentedSkuDetails, w_2> listener) {
        Y();
        this.listener = listener;
        return this;
    }

    @Override
    public PayPlanItemModel setSku(AugmentedSkuDetails sku) {
        Y();
        this.sku = sku;
        return this;
    }
}
