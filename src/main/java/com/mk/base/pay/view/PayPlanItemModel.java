/*
 * Concrete model for a plan row, adding the chainable setSku, setListener and setId from
 * PayPlanItemBuilder to PayPlanItem. Each setter calls onMutation before writing. addTo adds the
 * model and then registers it for debug validation, and both bind hooks check that the state is
 * unchanged since then. equals and hashCode cover sku, listener and only whether each listener
 * slot is set.
 */
package com.mk.base.pay.view;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import android.content.Context;
import android.view.ViewParent;

import app.billing2.AugmentedSkuDetails;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;

/**
 * PayPlanItemModel_
 */
public class PayPlanItemModel extends PayPlanItem implements GeneratedModel<PayPlanItem.Holder>, PayPlanItemBuilder {

    /**
     * These slots matter only by presence in equals and hashCode; unbind and handlePostBind call
     * the unbound and bound ones when set.
     */
    private OnModelBoundListener<PayPlanItemModel, PayPlanItem.Holder> boundListener;
    private OnModelUnboundListener<PayPlanItemModel, PayPlanItem.Holder> unboundListener;

    private OnModelVisibilityChangedListener<PayPlanItemModel, PayPlanItem.Holder> visibilityChangedListener;
    private OnModelVisibilityStateChangedListener<PayPlanItemModel, PayPlanItem.Holder> visibilityStateChangedListener;

    public PayPlanItemModel(Context ctx) {
        super(ctx);
    }

    @Override
    public void unbind(Holder holder) {
        // The unbound listener is called only after the base unbind completes.
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo; the two validate calls in the bind hooks compare against what
        // it records.
        addWithDebugValidation(controller);
    }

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
        // sku and listener use their own equals, null-safe; a listener whose class keeps
        // Object.equals matches only the same instance, so passing a new function object each time
        // makes the models unequal.
        if (sku != null ? !sku.equals(that.sku) : that.sku != null) {
            return false;
        }
        //noinspection SimplifiableIfStatement
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Example: with no listeners, and sku and listener null, the result is super.hashCode()
        // times 31 to the sixth power; a set sku adds sku.hashCode() times 31 to that.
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
    protected PayPlanItem.Holder createNewHolder(ViewParent parent) {
        // The parent is not read; each call returns a new empty Holder whose binding is set later
        // in bindView.
        return new PayPlanItem.Holder();
    }

    @Override
    public String toString() {
        // Only sku is printed; listener is left out of the text.
        return "PayPlanItemModel_{" +
                "sku=" + sku +
                "}" + super.toString();
    }

    /**
     * The bound listener runs before validateStateHasNotChangedSinceAdded, so its changes
     * precede that call.
     */
    @Override
    public void handlePostBind(PayPlanItem.Holder holder, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, PayPlanItem.Holder holder, int position) {
        // The view holder arguments are not read; only the position goes to the check.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PayPlanItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PayPlanItemModel setId(CharSequence id) {
        // The CharSequence goes to the base id(CharSequence) overload; returns this for chaining.
        super.id(id);
        return this;
    }

    /**
     * onMutation() runs before the field is written. Keep that order in setters of this kind.
     */
    @Override
    public PayPlanItemModel setListener(kotlin.jvm.functions.Function1<? super AugmentedSkuDetails, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public PayPlanItemModel setSku(AugmentedSkuDetails sku) {
        // Same order as setListener: onMutation, then the write, then this.
        onMutation();
        this.sku = sku;
        return this;
    }
}
