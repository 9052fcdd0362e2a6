/*
 * Concrete list model for a header row whose title and description come from TitleDescriptionModel
 * as resource ids or text. The titleRes and descriptionRes setters call onMutation before writing
 * and return this for chaining. addTo adds the model and then registers it for debug validation,
 * which both bind hooks use to check that nothing changed. equals and hashCode cover the four text
 * fields and only whether each listener slot is set, so the two stay consistent.
 */
package com.mk.base.pay.view;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyController;
import android.content.Context;
import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * PayHeaderItem_
 */
public class PayHeaderItemModel extends TitleDescriptionModel implements GeneratedModel<TitleDescriptionModel.Holder>, TitleDescriptionModelBuilder {

    /**
     * Listener slots count only by presence in equals and hashCode; unbind calls unboundListener
     * and handlePostBind calls boundListener when set.
     */
    private OnModelBoundListener<PayHeaderItemModel, TitleDescriptionModel.Holder> boundListener;
    private OnModelUnboundListener<PayHeaderItemModel, TitleDescriptionModel.Holder> unboundListener;
    private OnModelVisibilityChangedListener<PayHeaderItemModel, TitleDescriptionModel.Holder> visibilityChangedListener;
    private OnModelVisibilityStateChangedListener<PayHeaderItemModel, TitleDescriptionModel.Holder> visibilityStateChangedListener;


    public PayHeaderItemModel(Context ctx) {
        super(ctx);
    }

    @Override
    public PayHeaderItemModel descriptionRes(Integer subtitleRes) {
        // Calling onMutation before the write lets the base model catch a change made after the
        // model was added, before the stored value differs.
        onMutation();
        super.setDescriptionRes(subtitleRes);
        return this;
    }

    @Override
    public PayHeaderItemModel titleRes(Integer titleRes) {
        onMutation();
        super.setTitleRes(titleRes);
        return this;
    }

    @Override
    public void unbind(TitleDescriptionModel.Holder holder) {
        // The listener is told only after the base class has finished its own unbind.
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Follows super.addTo; the validate calls in the bind hooks check against what is recorded
        // here.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PayHeaderItemModel)) return false;
        if (!super.equals(o)) return false;

        PayHeaderItemModel that = (PayHeaderItemModel) o;

        // Listeners count only by whether they are set, so two models with different non-null
        // bound listeners are still equal.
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
        // Resource ids and texts are compared with null-safe equals, so both null counts as a
        // match.
        if (getTitleRes() != null ? !getTitleRes().equals(that.getTitleRes()) : that.getTitleRes() != null) {
            return false;
        }
        if (getDescriptionRes() != null ? !getDescriptionRes().equals(that.getDescriptionRes()) : that.getDescriptionRes() != null) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        //noinspection SimplifiableIfStatement
        if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Example: with no listeners and all four text fields null, each of the eight steps adds
        // 0, giving super.hashCode() times 31 to the eighth power, in int arithmetic that may
        // wrap.
        int result = super.hashCode();
        // A set listener adds 1 at its step; boundListener alone adds 31 to the seventh power to
        // the empty case.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (getTitleRes() != null ? getTitleRes().hashCode() : 0);
        result = 31 * result + (getDescriptionRes() != null ? getDescriptionRes().hashCode() : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        //noinspection UnnecessaryLocalVariable
        int _hashCode = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);

        return _hashCode;
    }

    @Override
    public String toString() {
        // The labels say subtitleRes and subtitle but print getDescriptionRes() and
        // getDescription().
        return "PayHeaderItem_{" +
                "titleRes=" + getTitleRes() +
                ", subtitleRes=" + getDescriptionRes() +
                ", title=" + getTitle() +
                ", subtitle=" + getDescription() +
                "}" + super.toString();
    }

    @Override
    protected TitleDescriptionModel.Holder createNewHolder(ViewParent parent) {
        // The parent is not used; a fresh Holder is made for each call.
        return new TitleDescriptionModel.Holder();
    }

    /**
     * The bound listener runs before validateStateHasNotChangedSinceAdded, so any change it
     * makes to this model happens ahead of that call.
     */
    @Override
    public void handlePostBind(TitleDescriptionModel.Holder holder, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * previouslyBoundModel is not read here. This path only calls
     * validateStateHasNotChangedSinceAdded with the position.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, TitleDescriptionModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PayHeaderItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PayHeaderItemModel withId(CharSequence title) {
        // Sets the id from the given text through the CharSequence overload of id, returning this
        // as PayHeaderItemModel.
        super.id(title);
        return this;
    }
}
