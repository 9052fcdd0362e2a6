/*
 * Chainable setter contract for a list item model. It covers the key, title, subtitle and image
 * URL; the selection, multi-select and radio flags; the long-click and hidden-action switches; and
 * the item-click, open and edit callbacks. Each setter returns the builder so calls can be
 * chained.
 */
package com.mk.music_picker.spotify.view;

import kotlin.Unit;

public interface SpotifyItemModelBuilder {
    SpotifyItemModelBuilder key(CharSequence charSequence);

    SpotifyItemModelBuilder setHideAction(boolean z);

    SpotifyItemModelBuilder setImageUrl(String str);

    SpotifyItemModelBuilder setLongClickable(boolean z);

    SpotifyItemModelBuilder setOnEditListener(kotlin.jvm.functions.Function0<Unit> function0);

    SpotifyItemModelBuilder setOnItemClickListener(kotlin.jvm.functions.Function0<Unit> function0);

    SpotifyItemModelBuilder setOnOpenListener(kotlin.jvm.functions.Function0<Unit> function0);

    SpotifyItemModelBuilder setRadioEnabled(boolean z);

    SpotifyItemModelBuilder setSelectMultiple(boolean z);

    SpotifyItemModelBuilder setSelected(boolean z);

    SpotifyItemModelBuilder setSubtitle(String str);

    SpotifyItemModelBuilder setTitle(String str);
}
