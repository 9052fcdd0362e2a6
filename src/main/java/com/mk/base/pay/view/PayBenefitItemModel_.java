/*
 * Concrete Epoxy model for benefit rows built on PayBenefitItemModelBase. It creates each row's
 * holder, provides the chained benefit and id setters, and calls the optional bound and unbound
 * listeners around binding. It also checks that the model was not changed after it was added to a
 * controller. equality and the hash use the base class result, whether each listener is set, and
 * the benefit, so a row counts as changed only when one of these differs.
 */
package com.mk.base.pay.view;

import android.content.Context;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.theme.ThemeInfo;

public class PayBenefitItemModel_ extends PayBenefitItemModelBase
    implements GeneratedModel<PayBenefitItemModelBase.Holder>, PayBenefitItemModelBuilder {
  private OnModelBoundListener<PayBenefitItemModel_, PayBenefitItemModelBase.Holder> onBindListener_Epoxy;

  private OnModelUnboundListener<PayBenefitItemModel_, PayBenefitItemModelBase.Holder> onUnbindListener_Epoxy;

  private OnModelVisibilityStateChangedListener<PayBenefitItemModel_, PayBenefitItemModelBase.Holder> onVisibilityStateChangedListener_Epoxy;

  private OnModelVisibilityChangedListener<PayBenefitItemModel_, PayBenefitItemModelBase.Holder> onVisibilityChangedListener_Epoxy;

  public PayBenefitItemModel_(Context context) {
    super(context);
  }

  @Override
  protected PayBenefitItemModelBase.Holder createNewHolder(ViewParent parent) {
    // Every view gets a new holder, which fills its binding in bindView.
    return new PayBenefitItemModelBase.Holder();
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Debug validation runs once the base class has added the model.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public PayBenefitItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PayBenefitItemModel_ withIds(Number... ids) {
    // All numbers go to the base id, which folds them into one row id.
    super.id(ids);
    return this;
  }

  @Override
  public PayBenefitItemModel_ benefit(ThemeInfo benefit) {
    // onMutation precedes the write so that a change after addTo is reported by the checks in
    // handlePreBind and handlePostBind.
    onMutation();
    this.benefit = benefit;
    return this;
  }

  @Override
  public void unbind(PayBenefitItemModelBase.Holder object) {
    super.unbind(object);
    // The unbind listener, if set, runs after the base unbind.
    if (onUnbindListener_Epoxy != null) {
      onUnbindListener_Epoxy.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePostBind(PayBenefitItemModelBase.Holder holder, int position) {
    if (onBindListener_Epoxy != null) {
      onBindListener_Epoxy.onModelBound(this, holder, position);
    }
    // The check follows the listener, so a listener that changes the model fails here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, PayBenefitItemModelBase.Holder holder, int position) {
    // Detects changes made after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PayBenefitItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PayBenefitItemModel_ that = (PayBenefitItemModel_) o;
    // Listeners affect equality only by being set or unset.
    if ((onBindListener_Epoxy == null) != (that.onBindListener_Epoxy == null)) {
      return false;
    }
    if ((onUnbindListener_Epoxy == null) != (that.onUnbindListener_Epoxy == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_Epoxy == null) != (that.onVisibilityStateChangedListener_Epoxy == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_Epoxy == null) != (that.onVisibilityChangedListener_Epoxy == null)) {
      return false;
    }
    // A null benefit equals only another null benefit.
    return benefit== null ? that.benefit== null : benefit.equals(that.benefit);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + ((onBindListener_Epoxy != null ? 1 : 0));
    result = 31 * result + ((onUnbindListener_Epoxy != null ? 1 : 0));
    result = 31 * result + ((onVisibilityStateChangedListener_Epoxy != null ? 1 : 0));
    result = 31 * result + ((onVisibilityChangedListener_Epoxy != null ? 1 : 0));
    // The benefit is hashed last, and a null benefit contributes 0.
    result = 31 * result + (benefit!= null ? benefit.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PayBenefitItemModel_{"
        + "benefit=" + benefit
        + "}"
        + super.toString();
  }
}
