package com.mk.base.pay.view;

import android.content.Context;
import android.view.ViewParent;

import app.theme.MotivationItem;

import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.l0_2;
import com.airbnb.epoxy.m0_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.w_2;
import com.airbnb.epoxy.x_2;

/**
 * PayTrustItemModel_
 */
public class PayTrustItemModel extends PayTrustItem implements x_2<PayTrustItem.Holder> {

    /**
     * These four listeners count in equals and hashCode only by whether they are set.
     */
    private j0_2<PayTrustItemModel, PayTrustItem.Holder> boundListener;
    private l0_2<PayTrustItemModel, PayTrustItem.Holder> unboundListener;

    private n0_2<PayTrustItemModel, PayTrustItem.Holder> visibilityChangedListener;
    private m0_2<PayTrustItemModel, PayTrustItem.Holder> visibilityStateChangedListener;

    public PayTrustItemModel(Context ctx) {
        super(ctx);
    }

    @Override
    public void E(com.airbnb.epoxy.o controller) {
        super.E(controller);
        F(controller);
    }

    /**
     * trust is compared with equals, and the listeners only by presence. Rows with equal
     * MotivationItem values compare equal whatever listener objects they hold.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PayTrustItemModel)) return false;
        if (!super.equals(o)) return false;

        PayTrustItemModel that = (PayTrustItemModel) o;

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

    /**
     * Must stay in step with equals, field for field.
     */
    @Override
    public int hashCode() {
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
    protected PayTrustItem.Holder j0(ViewParent parent) {
        return new PayTrustItem.Holder();
    }

    /**
     * The bound listener runs before f0, so its changes precede that call.
     */
    @Override
    public void j(PayTrustItem.Holder holder, int position) {
        if (boundListener != null) {
            boundListener.a(this, holder, position);
        }
        f0("The model was changed during the bind call.", position);
    }

    @Override
    public void y(w_2 previouslyBoundModel, PayTrustItem.Holder holder, int position) {
        f0("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Overridden only to narrow the return type for chained calls.
     */
    @Override
    public PayTrustItemModel R(long id) {
        super.R(id);
        return this;
    }

    /**
     * Y() runs before the field is written.
     */
    public PayTrustItemModel setTrust(MotivationItem trust) {
        Y();
        this.trust = trust;
        return this;
    }

    /**
     * The numbers are passed straight to U as an array. Calling with no arguments passes an empty
     * array.
     */
    public PayTrustItemModel setId(Number... models) {
        super.U(models);
        return this;
    }

    @Override
    public String toString() {
        return "PayTrustItemModel_{" +
                "trust=" + trust +
                "}" + super.toString();
    }

    /**
     * The superclass unbind runs before the unbound listener.
     */
    @Override
    public void e0(PayTrustItem.Holder holder) {
        super.e0(holder);
        if (unboundListener != null) {
            unboundListener.a(this, holder);
        }
    }
}
