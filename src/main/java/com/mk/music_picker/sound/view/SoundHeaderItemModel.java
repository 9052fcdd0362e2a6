/*
 * Concrete Epoxy model for header rows. The four optional callback fields count only by presence
 * in equals and hashCode, while titleRes and title are compared by value so that a changed title
 * makes Epoxy rebind. titleRes calls onMutation before writing, and the bind hooks check that
 * state hasn't changed since the model was added.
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

public class SoundHeaderItemModel
        extends SoundHeaderItemBase
        implements GeneratedModel<SoundHeaderItemBase.Holder>, SoundHeaderItemModelBuilder {
    /**
     * Only null or non-null matters to equals and hashCode for these callbacks.
     */
    private OnModelBoundListener<SoundHeaderItemModel, SoundHeaderItemBase.Holder> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SoundHeaderItemModel, SoundHeaderItemBase.Holder> onVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SoundHeaderItemModel, SoundHeaderItemBase.Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<SoundHeaderItemModel, SoundHeaderItemBase.Holder> onUnbindListener_epoxyGeneratedModel;

    public SoundHeaderItemModel(Activity ctx) {
        super(ctx);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the base add, the model is registered for the debug checks that the bind hooks
        // run.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SoundHeaderItemModel)) return false;
        if (!super.equals(o)) return false;
        SoundHeaderItemModel that = (SoundHeaderItemModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel
                == null))
            return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null))
            return false;
        // Both title sources are compared with null handled on each side, so two headers differ if
        // either source differs, even the one bind would not show.
        if (getTitleRes() != null
                ? !getTitleRes().equals(that.getTitleRes())
                : that.getTitleRes() != null)
            return false;
        if (getTitle() != null
                ? !getTitle().equals(that.getTitle())
                : that.getTitle() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For example, base hash h with no callbacks and both titles null gives h times 887503681
        // after six steps of multiplying by 31 and adding 0; int arithmetic wraps on overflow.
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
                31 * result + (getTitleRes() != null ? getTitleRes().hashCode() : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        return result;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        // The holder needs no parent; its views are bound later in bindView.
        return new Holder();
    }

    @Override
    public void handlePostBind(SoundHeaderItemBase.Holder holder, int position) {
        OnModelBoundListener<SoundHeaderItemModel, SoundHeaderItemBase.Holder> listener =
                onBindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Checked after the bound callback so that changes made during bind are caught too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "SoundHeaderItemModel_{"
                + "titleRes="
                + getTitleRes()
                + ", title="
                + getTitle()
                + "}"
                + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, SoundHeaderItemBase.Holder holder, int position) {
        // Fails if the model was changed after addTo but before binding.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public SoundHeaderItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SoundHeaderItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public SoundHeaderItemModel titleRes(Integer titleRes) {
        // onMutation first flags any change to a model already added; the value is then stored
        // through the base setter that bind reads.
        onMutation();
        super.setTitleRes(titleRes);
        return this;
    }

    @Override
    public void unbind(SoundHeaderItemBase.Holder holder) {
        super.unbind(holder);
        // The unbound callback comes from the field named
        // onVisibilityChangedListener_epoxyGeneratedModel, which holds an OnModelUnboundListener,
        // and it runs after the base unbind.
        OnModelUnboundListener<SoundHeaderItemModel, SoundHeaderItemBase.Holder> listener =
                onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }
}
