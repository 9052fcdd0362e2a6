/*
 * Epoxy row model for the "add sound" entry. Its holder binds the layout once through
 * SoundAddItemBinding, and bind fills the label from a string resource and wires the add button to
 * the listener's onAddRequested. The listener must be set before the button is tapped, since it is
 * read only at click time.
 */
package com.mk.music_picker.sound.view;

import com.mk.awake.R;
import android.app.Activity;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import callback.SoundPickListener;

import databinding.SoundAddItemBinding;


import kotlin.jvm.internal.Intrinsics;

/**
 * Base model for the add item
 * */
public abstract class SoundAddItemBase extends EpoxyModelWithHolder<SoundAddItemBase.Holder> {
    /**
     * Public and nullable; getListener is the checked way to read it.
     */
    public SoundPickListener listener;

    private final Activity activity;

    public SoundAddItemBase(Activity act) {
        this.activity = act;
    }

    public static final class Holder extends EpoxyHolder {
        public SoundAddItemBinding binding;

        @Override
        protected void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            SoundAddItemBinding bind = SoundAddItemBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(itemView)");
            setBinding(bind);
        }

        /**
         * Throws an uninitialized-property exception if bindView has not yet stored the binding,
         * so the return null after that call is not reached.
         */
        public final SoundAddItemBinding getBinding() {
            SoundAddItemBinding soundAddItemBinding = this.binding;
            if (soundAddItemBinding != null) {
                return soundAddItemBinding;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }

        public final void setBinding(SoundAddItemBinding soundAddItemBinding) {
            Intrinsics.checkNotNullParameter(soundAddItemBinding, "<set-?>");
            this.binding = soundAddItemBinding;
        }
    }

    /**
     * Click target for the add button. It reads the listener through getListener, so a missing
     * listener surfaces as an exception on tap rather than at bind.
     */
    private static final void onAddClick(SoundAddItemBase this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getListener().onAddRequested();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.soundAddItem;
    }

    @Override
    public void bind(Holder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);
        SoundAddItemBinding binding = holder.getBinding();
        binding.addLabel.setText(activity.getString(R.string.addSound));
        binding.addButton.setOnClickListener(v -> onAddClick(SoundAddItemBase.this, v));
    }

    /**
     * Throws an uninitialized-property exception when no listener was set.
     */
    public final SoundPickListener getListener() {
        SoundPickListener listener = this.listener;
        if (listener != null) {
            return listener;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            return null;
        }
    }
}
