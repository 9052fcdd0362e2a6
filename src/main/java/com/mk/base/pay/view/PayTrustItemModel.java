/*
 * Concrete model for a trust row: setTrust writes the field after onMutation, and both id
 * overloads return this for chaining. addTo adds the model and then registers it for debug
 * validation, which both bind hooks use to check that the model has not changed. It implements no
 * builder interface, so setTrust is not an override. equals and hashCode cover trust and only
 * whether each listener slot is set.
 */
package com.mk.base.pay.view;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyController;
import android.content.Context;
import android.view.ViewParent;

import app.theme.MotivationItem;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * PayTrustItemModel_
 */
public class PayTrustItemModel extends PayTrustItem implements GeneratedModel<PayTrustItem.Holder> {

    /**
     * Listener slots count only by presence in equals and hashCode; unbind and handlePostBind call
     * the unbound and bound ones when set.
     */
    private OnModelBoundListener<PayTrustItemModel, PayTrustItem.Holder> boundListener;
    private OnModelUnboundListener<PayTrustItemModel, PayTrustItem.Holder> unboundListener;

    private OnModelVisibilityChangedListener<PayTrustItemModel, PayTrustItem.Holder> visibilityChangedListener;
    private OnModelVisibilityStateChangedListener<PayTrustItemModel, PayTrustItem.Holder> visibilityStateChangedListener;

    public PayTrustItemModel(Context ctx) {
        super(ctx);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Comes after super.addTo; the validate calls in handlePreBind and handlePostBind check
        // against what it records.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PayTrustItemModel)) return false;
        // super.equals covers what the base model compares before trust is checked.
        if (!super.equals(o)) return false;

        PayTrustItemModel that = (PayTrustItemModel) o;

        // Two models with different but non-null listeners of the same kind still compare equal
        // here.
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
        //noinspection SimplifiableIfStatement
        if (trust != null ? !trust.equals(that.trust) : that.trust != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Example: with no listeners and trust null, the result is super.hashCode() times 31 to
        // the fifth power; a set trust adds trust.hashCode() once, as the last step.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        //noinspection UnnecessaryLocalVariable
        int _hashCode = 31 * result + (trust != null ? trust.hashCode() : 0);

        return _hashCode;
    }

    @Override
    protected PayTrustItem.Holder createNewHolder(ViewParent parent) {
        // The parent is ignored; the new Holder gets its binding later in bindView.
        return new PayTrustItem.Holder();
    }

    /**
     * The bound listener runs before validateStateHasNotChangedSinceAdded, so its changes
     * precede that call.
     */
    @Override
    public void handlePostBind(PayTrustItem.Holder holder, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, PayTrustItem.Holder holder, int position) {
        // Only position is used; the holder arguments are not read.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PayTrustItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * onMutation() runs before the field is written.
     */
    public PayTrustItemModel setTrust(MotivationItem trust) {
        onMutation();
        this.trust = trust;
        return this;
    }

    /**
     * The numbers are passed straight to id(Number...) as an array. Calling with no arguments
     * passes an empty array.
     */
    @Override
    public PayTrustItemModel id(Number... models) {
        super.id(models);
        return this;
    }

    @Override
    public String toString() {
        // Prints trust, then the base model's own text.
        return "PayTrustItemModel_{" +
                "trust=" + trust +
                "}" + super.toString();
    }

    @Override
    public void unbind(PayTrustItem.Holder holder) {
        super.unbind(holder);
        // Called after the base unbind has finished, and only when a listener is set.
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }
}
