/*
 * Abstract Epoxy model for a header row whose text comes from either a string resource id or a
 * plain string. bind fetches the holder's view binding, passes true to setFullSpanRoot for it, and
 * writes the resolved text into headerTitle. The nested HeaderHolder wraps the item view in its
 * generated binding.
 */
package com.mk.music_picker.spotify.view;

import com.mk.awake.R;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import databinding.SpotifyHeaderItemBinding;

import kotlin.jvm.internal.Intrinsics;


import app.theme.AndroidUtilsKt;

public abstract class SpotifyHeaderItemModel extends EpoxyModelWithHolder<SpotifyHeaderItemModel.HeaderHolder> {
    /**
     * Used only to resolve titleRes into a string during bind.
     */
    private final Activity activity;

    /**
     * Boxed so that null can mean no resource; any non-null value, including 0, sends bind to
     * activity.getString.
     */
    private Integer titleRes;

    private String title;

    public SpotifyHeaderItemModel(Activity ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.activity = ctx;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.spotifyHeaderItem;
    }

    @Override
    public void bind(SpotifyHeaderItemModel.HeaderHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);
        SpotifyHeaderItemBinding binding = holder.getBinding();
        // Always true for the header, unlike the radio item, which passes !radioEnabled.
        AndroidUtilsKt.setFullSpanRoot(binding, true);
        TextView textView = binding.headerTitle;
        Integer num = titleRes;
        // the string resource wins over the plain title when set
        String text = num != null ? activity.getString(num.intValue()) : null;
        // Examples: titleRes null and title "Albums" shows Albums; with both null, null is passed,
        // which TextView shows as empty text.
        textView.setText(text != null ? text : title);
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getTitleRes() {
        return this.titleRes;
    }

    /**
     * Plain field write with no mutation check; the generated subclass's setTitle calls
     * onMutation() before delegating here.
     */
    public final void setTitle2(String str) {
        this.title = str;
    }

    public final void setTitleRes2(Integer num) {
        this.titleRes = num;
    }

    /**
     * binding is assigned only in bindView(), which runs before the model's bind reads it.
     */
    public static final class HeaderHolder extends EpoxyHolder {
        public SpotifyHeaderItemBinding binding;

        @Override
        protected void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Looks up the header's views in itemView once per created view, and later binds reuse
            // this binding.
            SpotifyHeaderItemBinding itemBinding = SpotifyHeaderItemBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(itemBinding, "bind(itemView)");
            setBinding(itemBinding);
        }

        public final SpotifyHeaderItemBinding getBinding() {
            SpotifyHeaderItemBinding current = this.binding;
            // Until bindView() has run, binding is null and this falls through to Intrinsics.throwUninitializedPropertyAccessException("binding").
            if (current != null) {
                return current;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }

        public final void setBinding(SpotifyHeaderItemBinding itemBinding) {
            Intrinsics.checkNotNullParameter(itemBinding, "<set-?>");
            this.binding = itemBinding;
        }
    }
}
