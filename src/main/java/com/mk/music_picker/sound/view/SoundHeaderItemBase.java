/*
 * Epoxy model for a section header whose text comes from either a string resource id or a plain
 * string. Its holder binds the layout once through SoundHeaderItemBinding, and bind uses the
 * resource when titleRes is set and otherwise the plain title.
 */
package com.mk.music_picker.sound.view;

import com.mk.awake.R;
import android.app.Activity;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import databinding.SoundHeaderItemBinding;


import kotlin.jvm.internal.Intrinsics;

/**
 * Base model for sound header item
 * */
public abstract class SoundHeaderItemBase extends EpoxyModelWithHolder<SoundHeaderItemBase.Holder> {
    /**
     * Both title sources start null; because titleRes wins in bind whenever it is set, title is
     * shown only while titleRes is null.
     */
    private Integer titleRes = null;

    private String title = null;

    private final Activity ctx;

    public SoundHeaderItemBase(Activity ctx) {
        this.ctx  = ctx;
    }

    public static final class Holder extends EpoxyHolder {
        public SoundHeaderItemBinding binding;

        @Override
        protected void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            SoundHeaderItemBinding bind = SoundHeaderItemBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(itemView)");
            setBinding(bind);
        }

        /**
         * Throws an uninitialized-property exception if called before bindView has stored the
         * binding.
         */
        public final SoundHeaderItemBinding getBinding() {
            SoundHeaderItemBinding soundHeaderItemBinding = this.binding;
            if (soundHeaderItemBinding != null) {
                return soundHeaderItemBinding;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }

        public final void setBinding(SoundHeaderItemBinding soundHeaderItemBinding) {
            Intrinsics.checkNotNullParameter(soundHeaderItemBinding, "<set-?>");
            this.binding = soundHeaderItemBinding;
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.soundHeaderItem;
    }

    @Override
    public void bind(Holder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);
        // For example, SoundController sets titleRes to R.string.customSounds, so that resource's
        // text is shown and any title is ignored.
        holder.getBinding().title.setText(titleRes == null ? title : ctx.getString(titleRes));
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final Integer getTitleRes() {
        return this.titleRes;
    }

    public final void setTitleRes(Integer titleRes) {
        this.titleRes = titleRes;
    }
}
