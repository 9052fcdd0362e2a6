/*
 * Builds the "more items" row for an Epoxy list, as the base of a concrete model. MoreItemHolder
 * fills its binding in bindView, and bind reads it back through getBinding. bind then makes the
 * row full span, wires the more button to the listener and formats the count into the text. The
 * count and listener live in this model, so the subclass must set both before the row is bound or
 * tapped. Reading either the binding or the listener before it is set throws Kotlin's
 * uninitialized-property exception rather than returning null.
 */
package com.mk.music_picker.spotify.view;

import com.mk.awake.R;
import android.app.Activity;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import databinding.MoreItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


import app.theme.AndroidUtilsKt;

public abstract class MoreItemBaseModel extends EpoxyModelWithHolder<MoreItemBaseModel.MoreItemHolder> {

    /**
     * Supplies getString for the count text in bind.
     */
    private final Activity activity;

    /**
     * Passed as the format argument of the more_items string; it stays 0 until set.
     */
    private int moreItems;

    /**
     * Public so the subclass can assign it directly; it is read only through getListener, at click
     * time.
     */
    public Function0<Unit> listener;

    public MoreItemBaseModel(Activity act) {
        super();
        activity = act;
    }

    public static final class MoreItemHolder extends EpoxyHolder {

        public MoreItemBinding binding;

        @Override
        protected void bindView(View itemView) {
            setBinding(MoreItemBinding.bind(itemView));
        }

        /**
         * bindView must have run first, otherwise this throws, so the trailing return null is
         * never reached with a missing binding.
         */
        public final MoreItemBinding getBinding() {
            MoreItemBinding binding = this.binding;
            if (binding != null) {
                return binding;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }

        public final void setBinding(MoreItemBinding binding) {
            this.binding = binding;
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.more_item;
    }

    @Override
    public void bind(MoreItemBaseModel.MoreItemHolder holder) {
        super.bind(holder);
        MoreItemBinding binding = holder.getBinding();
        // the row spans the full width (the default of setFullSpanRoot)
        AndroidUtilsKt.setFullSpanRoot(binding, true);

        // The listener is looked up inside the click lambda, so an unset listener fails when the
        // button is tapped, not when the row is bound.
        binding.moreButton.setOnClickListener(v -> {
            getListener().invoke();
        });

        // For moreItems 5, the resource's format is filled with 5.
        binding.moreText.setText(activity.getString(R.string.more_items, moreItems));
    }

    public final Function0<Unit> getListener() {
        Function0<Unit> listener = this.listener;
        if (listener != null) {
            return listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        return null;
    }

    public final int getMoreItems() {
        return moreItems;
    }

    /**
     * Writes without onMutation; the subclass's setMoreItems calls onMutation first and then
     * delegates here.
     */
    public final void setMoreItems2(int moreItems) {
        this.moreItems = moreItems;
    }
}
