/*
 * Makes MoreItemBaseModel the concrete Epoxy model for the load-more row. setMoreItems and
 * setListener call onMutation before storing the count or click callback, and remaining and
 * onLoadMore are aliases for them. addTo adds debug validation, and handlePreBind and
 * handlePostBind reject state changes made after the model was added or during bind. equals and
 * hashCode compare the count and the listener, plus whether each optional Epoxy listener is set,
 * so Epoxy redraws the row when the count or callback changes.
 */
package com.mk.music_picker.spotify.view;

import android.app.Activity;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SpotifyMoreItemModel extends MoreItemBaseModel
        implements GeneratedModel<MoreItemBaseModel.MoreItemHolder>, SpotifyMoreItemModelBuilder {
    /**
     * All four listener fields count in equals and hashCode only as set or not set; onBindListener
     * and onUnbindListener are called on bind and unbind.
     */
    private OnModelBoundListener<SpotifyMoreItemModel, MoreItemHolder> onBindListener;
    private OnModelUnboundListener<SpotifyMoreItemModel, MoreItemHolder> onUnbindListener;
    private OnModelVisibilityStateChangedListener<SpotifyMoreItemModel, MoreItemHolder> onVisibilityStateChanged;
    private OnModelVisibilityChangedListener<SpotifyMoreItemModel, MoreItemHolder> onVisibilityChangedListener;

    public SpotifyMoreItemModel(Activity activity) {
        super(activity);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the normal add so the bind-time validations have a recorded state to compare
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SpotifyMoreItemModel)) return false;
        if (!super.equals(o)) return false;
        SpotifyMoreItemModel that = (SpotifyMoreItemModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) return false;
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
        if ((onVisibilityStateChanged == null) != (that.onVisibilityStateChanged == null)) return false;
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
        // A changed count makes the models unequal, so the row's text is reformatted.
        if (getMoreItems() != that.getMoreItems()) return false;
        // The field is read directly here, because getListener would throw when it is null.
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (onBindListener != null ? 1 : 0);
        _result = 31 * _result + (onUnbindListener != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityStateChanged != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityChangedListener != null ? 1 : 0);
        // The count is added raw, and one multiplication by 31 follows it, so counts 3 and 4
        // differ by 31 in the final hash.
        _result = 31 * _result + getMoreItems();
        _result = 31 * _result + (listener != null ? listener.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Shows only the count; the listener is left out.
        return "SpotifyMoreItemModel_{" +
                "moreItems=" + getMoreItems() +
                "}" + super.toString();
    }

    @Override
    protected MoreItemHolder createNewHolder(ViewParent parent) {
        // A fresh holder per view; its binding is set once Epoxy calls bindView.
        return new MoreItemHolder();
    }

    @Override
    public void handlePostBind(MoreItemHolder holder, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, holder, position);
        }
        // The bound listener runs before this check, so any change it makes is reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MoreItemHolder holderBeingBound, int position) {
        // Catches a change made between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SpotifyMoreItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SpotifyMoreItemModel setTitles(CharSequence title, CharSequence... titles) {
        // The titles go to the char-sequence id overload, so they set the model's id and are never
        // shown as text.
        super.id(title, titles);
        return this;
    }

    @Override
    public SpotifyMoreItemModel setMoreItems(int value) {
        // onMutation first, then the unguarded base setter.
        onMutation();
        super.setMoreItems2(value);
        return this;
    }

    @Override
    public SpotifyMoreItemModel setListener(Function0<Unit> value) {
        onMutation();
        // Assigns the base's public field directly, because the base has no setter for it.
        this.listener = value;
        return this;
    }

    // The names the controller builds the load-more row with.
    public SpotifyMoreItemModel remaining(int value) {
        // Delegates to setMoreItems, so the alias also goes through onMutation.
        return setMoreItems(value);
    }

    public SpotifyMoreItemModel onLoadMore(Function0<Unit> value) {
        // Delegates to setListener, keeping the onMutation guard.
        return setListener(value);
    }

    @Override
    public void unbind(MoreItemHolder holder) {
        // The parent unbinds first, then the unbound listener runs if set.
        super.unbind(holder);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, holder);
        }

    }
}
