/*
 * Concrete Epoxy model for one sound row that adds change tracking and listener hooks on top of
 * SoundItemModel. Each field setter calls onMutation() and then stores the value in the base
 * model, returning this so a controller can chain calls before addTo. addTo registers the model
 * and turns on Epoxy's debug validation. After that, handlePreBind and handlePostBind check that
 * the model's hashCode still matches the one recorded when it was added. For that reason equals
 * and hashCode cover every bound field, while the four listener fields count only as present or
 * absent.
 */
package com.mk.music_picker.sound.view;

import android.app.Activity;
import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;

public class SoundItemModel_ extends SoundItemModel implements GeneratedModel<SoundItemModel.SoundItemHolder>, SoundItemModelBuilder {
    /**
     * Called from unbind after super.unbind has run; null means no callback.
     */
    private OnModelUnboundListener<SoundItemModel_, SoundItemModel.SoundItemHolder> attachedListener;

    /**
     * Called from handlePostBind with the bound position, before the post-bind state check.
     */
    private OnModelBoundListener<SoundItemModel_, SoundItemModel.SoundItemHolder> boundListener;

    private OnModelVisibilityChangedListener<SoundItemModel_, SoundItemModel.SoundItemHolder> visibilityListener;

    private OnModelVisibilityStateChangedListener<SoundItemModel_, SoundItemModel.SoundItemHolder> visibilityStateListener;

    public SoundItemModel_(Activity activity) {
        super(activity);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Epoxy's debug validation records the model's hashCode here, and the pre- and post-bind
        // checks compare against it, so all setters belong before addTo.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public SoundItemModel_ onClick(kotlin.jvm.functions.Function0<Unit> onClick) {
        // Each field setter below calls onMutation() before writing its field. Keep that call first
        // in any new setter.
        onMutation();
        super.setOnClick(onClick);
        return this;
    }

    @Override
    protected SoundItemModel.SoundItemHolder createNewHolder(ViewParent parent) {
        // Each created view gets a fresh holder, and Epoxy calls its bindView with the inflated
        // view before the first bind.
        return new SoundItemModel.SoundItemHolder();
    }

    @Override
    public SoundItemModel_ custom(boolean custom) {
        onMutation();
        super.setCustom(custom);
        return this;
    }

    @Override
    public SoundItemModel_ onDelete(kotlin.jvm.functions.Function0<Unit> onDelete) {
        onMutation();
        super.setOnDelete(onDelete);
        return this;
    }

    @Override
    public void handlePostBind(SoundItemModel.SoundItemHolder object, int position) {
        // The field is read once into a local so the null check and the call use the same
        // reference.
        OnModelBoundListener<SoundItemModel_, SoundItemModel.SoundItemHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // The bound listener runs before validateStateHasNotChangedSinceAdded, so it is given the
        // position only after any listener work.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller,
            SoundItemModel.SoundItemHolder object, int position) {
        // Runs before bind and throws if any hashed field changed between addTo and this bind, for
        // example a setter called on the model after the controller built it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SoundItemModel_ id(long id) {
        // The id setters pass straight to the base class without calling onMutation(), unlike the
        // field setters.
        super.id(id);
        return this;
    }

    @Override
    public SoundItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SoundItemModel_ isLast(boolean isLast) {
        onMutation();
        super.setLast(isLast);
        return this;
    }

    @Override
    public SoundItemModel_ multiSelect(boolean multiSelect) {
        onMutation();
        super.setMultiSelect(multiSelect);
        return this;
    }

    @Override
    public SoundItemModel_ selected(boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public SoundItemModel_ name(String str) {
        onMutation();
        // Writes the inherited title field directly rather than through a base-class setter; title
        // is the field that equals, hashCode and toString read.
        title = str;
        return this;
    }

    @Override
    public void unbind(SoundItemModel.SoundItemHolder object) {
        // The base model's unbind runs first, and only then does the optional listener see the
        // holder.
        super.unbind(object);
        OnModelUnboundListener<SoundItemModel_, SoundItemModel.SoundItemHolder> listener = attachedListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public boolean equals(Object EpoxyController) {
        if (EpoxyController == this) {
            return true;
        }
        if (!(EpoxyController instanceof SoundItemModel_)) {
            return false;
        }
        if (!super.equals(EpoxyController)) {
            return false;
        }
        SoundItemModel_ that = (SoundItemModel_) EpoxyController;
        // Listeners count only by presence: two models whose bound listeners are different
        // non-null objects still compare equal, so swapping one listener for another is not seen
        // as a change.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((attachedListener == null) != (that.attachedListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (isMultiSelect() != that.isMultiSelect()) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        if (isLast() != that.isLast()) {
            return false;
        }
        if (isCustom() != that.isCustom()) {
            return false;
        }
        // Function objects compare with their own equals, and one that does not override it is
        // equal only to itself. A new lambda passed on each build therefore makes the models
        // unequal, and the row is bound again.
        if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) {
            return false;
        }
        if (getOnDelete() != null ? !getOnDelete().equals(that.getOnDelete()) : that.getOnDelete() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each term is the running total times 31 plus that field's hash, in the same order as
        // equals; int overflow just wraps.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (attachedListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (isMultiSelect() ? 1 : 0);
        // Example: with only selected true, this term ends up contributing 1 × 31^4 = 923521,
        // because four more terms follow it.
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (isLast() ? 1 : 0);
        result = 31 * result + (isCustom() ? 1 : 0);
        result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
        result = 31 * result + (getOnDelete() != null ? getOnDelete().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels selectMultiple, lastItem and customSound show isMultiSelect, isLast and
        // isCustom, and the base class's string is appended after the closing brace.
        return "SoundItemModel_{"
                 + "title=" + title
                 + ", selectMultiple=" + isMultiSelect()
                 + ", selected=" + isSelected()
                 + ", lastItem=" + isLast()
                 + ", customSound=" + isCustom()
                 + "}"
                 + super.toString();
    }
}
