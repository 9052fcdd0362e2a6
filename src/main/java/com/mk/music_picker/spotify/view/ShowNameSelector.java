/*
 * Singleton Kotlin function object returning an ArtistItem's name. It falls back to an empty
 * string when either the item or its name is null, so callers never receive null.
 */
package com.mk.music_picker.spotify.view;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import api.model.ArtistItem;

final class ShowNameSelector extends Lambda<CharSequence> implements Function1<ArtistItem, CharSequence> {
    public static final ShowNameSelector INSTANCE = new ShowNameSelector();

    ShowNameSelector() {
        super(1);
    }

    @Override
    public final CharSequence invoke(ArtistItem artistItem) {
        CharSequence value = null;
        if (artistItem != null) {
            value = artistItem.getName();
        }
        return value != null ? value : "";
    }
}
