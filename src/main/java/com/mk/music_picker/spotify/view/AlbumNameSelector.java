package com.mk.music_picker.spotify.view;

import app.functions.l_2;

import jg.n_2;

import api.model.ArtistItem;

/**
 * Shared stateless instance. Maps an ArtistItem to its name, or to "" when the item or its name is
 * null, so it never returns null.
 */
final class AlbumNameSelector extends n_2<CharSequence> implements l_2<ArtistItem, CharSequence> {
    public static final AlbumNameSelector INSTANCE = new AlbumNameSelector();

    AlbumNameSelector() {
        super(1);
    }

    @Override
    public final CharSequence D(ArtistItem artistItem) {
        CharSequence value = null;
        if (artistItem != null) {
            value = artistItem.getName();
        }
        return value != null ? value : "";
    }
}
