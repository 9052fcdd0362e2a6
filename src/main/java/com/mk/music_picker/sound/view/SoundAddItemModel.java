/*
 * Concrete Epoxy model for the add row. It bases equality and hashing on whether each optional
 * callback field is set plus the pick listener, and it guards against changes after the model is
 * added. Setters call onMutation, and the pre- and post-bind hooks check that the model's state
 * still matches what it had when added to the controller.
 */
package com.mk.music_picker.sound.view;

import android.app.Activity;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import callback.SoundPickListener;

public class SoundAddItemModel
        extends SoundAddItemBase
        implements GeneratedModel<SoundAddItemBase.Holder>, SoundAddItemModelBuilder {
    /**
     * These four callback fields enter equals and hashCode only as null or not null, so swapping
     * one non-null callback for another does not make two models differ.
     */
    private OnModelBoundListener<SoundAddItemModel, SoundAddItemBase.Holder> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SoundAddItemModel, SoundAddItemBase.Holder> onVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SoundAddItemModel, SoundAddItemBase.Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<SoundAddItemModel, SoundAddItemBase.Holder> onUnbindListener_epoxyGeneratedModel;

    public SoundAddItemModel(Activity act) {
        super(act);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the base add, the model is registered for the debug checks that the bind hooks
        // later run.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SoundAddItemModel)) return false;
        if (!super.equals(o)) return false;
        SoundAddItemModel that = (SoundAddItemModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel
                == null))
            return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null))
            return false;
        // The pick listener is compared with its own equals, so a new listener that isn't equal
        // makes Epoxy treat the model as changed and rebind it.
        if (this.listener != null
                ? !this.listener.equals(that.listener)
                : that.listener != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For example, with base hash h and no callbacks or listener, each of the five steps
        // multiplies by 31 and adds 0, giving h times 28629151, with int overflow wrapping
        // silently.
        int result = super.hashCode();
        result =
                31 * result
                        + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result =
                31
                        * result
                        + (onVisibilityChangedListener_epoxyGeneratedModel
                        != null
                        ? 1
                        : 0);
        result =
                31
                        * result
                        + (onVisibilityStateChangedListener_epoxyGeneratedModel
                        != null
                        ? 1
                        : 0);
        result =
                31
                        * result
                        + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result =
                31
                        * result
                        + (this.listener != null ? this.listener.hashCode() : 0);
        return result;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        // The parent view is not needed; the holder gets its views later in bindView.
        return new Holder();
    }

    @Override
    public void handlePostBind(SoundAddItemBase.Holder holder, int position) {
        OnModelBoundListener<SoundAddItemModel, SoundAddItemBase.Holder> listener =
                onBindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the bound callback, so a change made during bind, including by that callback,
        // is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "SoundAddItemModel_{"
                + "listener="
                + listener
                + "}"
                + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, SoundAddItemBase.Holder holder, int position) {
        // Catches changes made between addTo and binding, before any view is touched.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public SoundAddItemModel id(long id) {
        // Returns this model's own type so calls can be chained.
        super.id(id);
        return this;
    }

    @Override
    public SoundAddItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public SoundAddItemModel listener(SoundPickListener listener) {
        // onMutation runs before the write so that a change to an already added model is detected.
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void unbind(SoundAddItemBase.Holder holder) {
        super.unbind(holder);
        // The unbound callback is taken from the field named
        // onVisibilityChangedListener_epoxyGeneratedModel, which holds an OnModelUnboundListener.
        OnModelUnboundListener<SoundAddItemModel, SoundAddItemBase.Holder> listener =
                onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }
}
