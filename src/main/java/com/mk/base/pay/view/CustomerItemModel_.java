/*
 * Concrete Epoxy model for CustomerItemModel. It supplies a new Holder for each view, the chained
 * info and id setters, and bind hooks that call the optional bound and unbound listeners. The same
 * hooks check that the model was not changed after being added to a controller. equals and
 * hashCode combine the base class result, whether each listener is set, and info, so two rows
 * compare equal only when their info does.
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
import com.mk.base.data.firebase.models.Info;

public class CustomerItemModel_ extends CustomerItemModel
    implements GeneratedModel<CustomerItemModel.Holder>, CustomerItemModelBuilder {
  private OnModelBoundListener<CustomerItemModel_, CustomerItemModel.Holder> onBindListener_Epoxy;

  private OnModelUnboundListener<CustomerItemModel_, CustomerItemModel.Holder> onUnbindListener_Epoxy;

  private OnModelVisibilityStateChangedListener<CustomerItemModel_, CustomerItemModel.Holder> onVisibilityStateChangedListener_Epoxy;

  private OnModelVisibilityChangedListener<CustomerItemModel_, CustomerItemModel.Holder> onVisibilityChangedListener_Epoxy;

  public CustomerItemModel_(Context context) {
    super(context);
  }

  @Override
  protected CustomerItemModel.Holder createNewHolder(ViewParent parent) {
    // Each view gets its own new holder; rows share no holder state.
    return new CustomerItemModel.Holder();
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // The debug validation runs after the base class has added the model to the controller.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public CustomerItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CustomerItemModel_ withIds(Number... ids) {
    // Passes all the numbers to the base id, which combines them into a single id for the row.
    super.id(ids);
    return this;
  }

  @Override
  public CustomerItemModel_ info(Info info) {
    // Called before the write, so a change made after the model was added is caught by the checks
    // in handlePreBind and handlePostBind.
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void unbind(CustomerItemModel.Holder object) {
    super.unbind(object);
    if (onUnbindListener_Epoxy != null) {
      // The listener runs only after the base unbind has finished.
      onUnbindListener_Epoxy.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePostBind(CustomerItemModel.Holder holder, int position) {
    if (onBindListener_Epoxy != null) {
      onBindListener_Epoxy.onModelBound(this, holder, position);
    }
    // The check runs after the listener, so a listener that changes the model fails here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, CustomerItemModel.Holder holder, int position) {
    // Catches changes made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CustomerItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CustomerItemModel_ that = (CustomerItemModel_) o;
    // Only whether each listener is set counts toward equality, not which listener it is.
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
    // A null info equals only another null info.
    return info== null ? that.info== null : info.equals(that.info);
  }

  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + ((onBindListener_Epoxy != null ? 1 : 0));
    result = 31 * result + ((onUnbindListener_Epoxy != null ? 1 : 0));
    result = 31 * result + ((onVisibilityStateChangedListener_Epoxy != null ? 1 : 0));
    result = 31 * result + ((onVisibilityChangedListener_Epoxy != null ? 1 : 0));
    // Info contributes last, and a null info adds 0.
    result = 31 * result + (info!= null ? info.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CustomerItemModel_{"
        + "info=" + info
        + "}"
        + super.toString();
  }
}
